/*
 * Holds a service entry, including its qaList, and converts it to and from a Parcel.
 * createFromParcel reads each field into a local, in the exact order that writeToParcel writes
 * them. Nullable Long and Int values sit behind an int presence flag, strings are written
 * directly, and qaList goes as a flag, a count, then QaX records written inline. Any field that is
 * added or reordered must change both methods together.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Branotro 服务明细：服务内容
 *
 */
data class ServInsurInfoX(
    @SerializedName("acceptDueTime")
    val acceptDueTime: Long?,
    @SerializedName("acceptPeriod")
    val acceptPeriod: Int?,
    @SerializedName("acceptPeriodUnit")
    val acceptPeriodUnit: String?,
    @SerializedName("productDetail")
    val productDetail: String?,
    @SerializedName("productIntro")
    val productIntro: String?,
    @SerializedName("purchaseDesc")
    val purchaseDesc: String?,
    @SerializedName("qaList")
    val qaList: List<QaX>?,
    @SerializedName("showSort")
    val showSort: Int?,
    @SerializedName("siCode")
    val siCode: String?,
    @SerializedName("siName")
    val siName: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ServInsurInfoX> {
        override fun createFromParcel(parcel: Parcel): ServInsurInfoX {
            // A flag of 0 means null and the value slot is absent, so readLong must not be called.
            // A nonzero flag means the next slot holds the value.
            val acceptDueTime = if (parcel.readInt() != 0) parcel.readLong() else null
            val acceptPeriod = if (parcel.readInt() != 0) parcel.readInt() else null
            val acceptPeriodUnit = parcel.readString()
            val productDetail = parcel.readString()
            val productIntro = parcel.readString()
            val purchaseDesc = parcel.readString()
            val qaList = parcel.let {
                if (it.readInt() != 0) {
                    ArrayList<QaX>().also { list ->
                        for (jdex in 0 until it.readInt()) {
                            // Each QaX.CREATOR call consumes exactly the slots that one item's
                            // writeToParcel produced. After the last item the parcel sits at
                            // showSort.
                            list.add(QaX.CREATOR.createFromParcel(it))
                        }
                    }
                } else {
                    null
                }
            }
            val showSort = if (parcel.readInt() != 0) parcel.readInt() else null
            val siCode = parcel.readString()
            val siName = parcel.readString()
            return ServInsurInfoX(
                acceptDueTime,
                acceptPeriod,
                acceptPeriodUnit,
                productDetail,
                productIntro,
                purchaseDesc,
                qaList,
                showSort,
                siCode,
                siName,
            )
        }

        override fun newArray(jdex: Int): Array<ServInsurInfoX?> = arrayOfNulls(jdex)
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (acceptDueTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(acceptDueTime)
        }
        if (acceptPeriod == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(acceptPeriod)
        }
        parcel.writeString(acceptPeriodUnit)
        parcel.writeString(productDetail)
        parcel.writeString(productIntro)
        parcel.writeString(purchaseDesc)
        if (qaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: two Q&A items write 1, then 2, then both records back to back, while a null
            // list writes only 0.
            parcel.writeInt(qaList.size)
            for (item in qaList) {
                item.writeToParcel(parcel, i)
            }
        }
        if (showSort == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(showSort)
        }
        parcel.writeString(siCode)
        parcel.writeString(siName)
    }

    override fun describeContents(): Int = 0
}
