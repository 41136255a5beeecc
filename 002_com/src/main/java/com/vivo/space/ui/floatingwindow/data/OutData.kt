/*
 * Holds the inner body of a gift-window response: two nullable Int values and an optional list of
 * CouponInfo, filled by Gson and parcelled by hand. Each field is preceded by an int presence
 * flag, so null survives the trip. createFromParcel reads flags and values in the same sequence
 * that writeToParcel writes them.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OutData(
    @SerializedName("hasReceived")
    val hasReceived: Int?,

    @SerializedName("hasSettings")
    val hasSettings: Int?,

    @SerializedName("couponInfos")
    val couponInfos: List<CouponInfo>?
): Parcelable{

    override fun toString(): String {
        return "OutData(hasReceived=$hasReceived, hasSettings=$hasSettings, couponInfos=$couponInfos)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (hasReceived == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present value takes two ints, so hasReceived = 3 is written as 1 then 3, while
            // null is written as a single 0.
            out.writeInt(hasReceived)
        }
        if (hasSettings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(hasSettings)
        }
        if (couponInfos == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many CouponInfo records
            // to read back. An empty list is written as 1, 0 and reads back as an empty list, not
            // as null.
            out.writeInt(couponInfos.size)
            couponInfos.iterator().forEach { it.writeToParcel(out, flags) }
        }
    }

    override fun describeContents() = 0

    class OutDataCreator : Parcelable.Creator<OutData> {
        override fun newArray(size: Int): Array<out OutData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OutData {
            return OutData(
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = mutableListOf<CouponInfo>()
                    repeat(parcel.readInt()) {
                        list.add(CouponInfo.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OutData> = OutDataCreator()
    }

}
