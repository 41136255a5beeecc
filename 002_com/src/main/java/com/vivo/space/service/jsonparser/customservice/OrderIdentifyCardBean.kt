/*
 * Gson-mapped card with a title and an optional list of OrderIdentifyCardInfos, flattened into a
 * Parcel. The list is written as a presence flag, a size and each entry's own record, followed by
 * the title; the creator reads them back in exactly that order.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderIdentifyCardBean(
    @SerializedName("orderIdentifyListCardInfos")
    val orderIdentifyListCardInfos: List<OrderIdentifyCardInfos>?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val infos = orderIdentifyListCardInfos
        if (infos == null) {
            // A 0 marks a null list; an empty list writes 1 and then size 0, so the two cases stay
            // distinct after unparcelling.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infos.size)
            // Entries have no null flag of their own, which matches the creator, since it reads
            // every slot as a full record.
            for (info in infos) {
                info.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderIdentifyCardBean> = OrderIdentifyCardBeanCreator()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class OrderIdentifyCardBeanCreator : Parcelable.Creator<OrderIdentifyCardBean> {
        override fun createFromParcel(parcel: Parcel): OrderIdentifyCardBean {
            var list: ArrayList<OrderIdentifyCardInfos>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(OrderIdentifyCardInfos.CREATOR.createFromParcel(parcel))
                }
            }
            return OrderIdentifyCardBean(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderIdentifyCardBean?> = arrayOfNulls(size)
    }
}
