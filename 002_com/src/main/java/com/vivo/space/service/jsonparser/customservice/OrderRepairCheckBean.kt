/*
 * Gson-mapped response with a nullable code, a list of possibly null OrderRepairData and a
 * message, flattened into a Parcel. Each nullable piece is preceded by a 0/1 flag, and the creator
 * reads flags and values in the order they are written, so both sides must change together.
 */
package com.vivo.space.service.jsonparser.customservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderRepairCheckBean(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val `data`: List<OrderRepairData?>?,
    @SerializedName("msg")
    val msg: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val codeValue = code
        // Example: code 200 and data [x, null] write 1, 200, 1, 2, then 1 and x's fields, then 0,
        // then msg.
        if (codeValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(codeValue)
        }
        val items = data
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                // A null entry writes only a 0 flag and no record, so the reader inserts null
                // without consuming any item fields.
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(msg)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRepairCheckBean> = OrderRepairCheckBeanCreator()
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class OrderRepairCheckBeanCreator : Parcelable.Creator<OrderRepairCheckBean> {
        override fun createFromParcel(parcel: Parcel): OrderRepairCheckBean {
            // The flag is read first, so the value is read only when 1 was written.
            val code: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var list: ArrayList<OrderRepairData?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(if (parcel.readInt() == 0) null else OrderRepairData.CREATOR.createFromParcel(parcel))
                }
            }
            return OrderRepairCheckBean(code, list, parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderRepairCheckBean?> = arrayOfNulls(size)
    }
}
