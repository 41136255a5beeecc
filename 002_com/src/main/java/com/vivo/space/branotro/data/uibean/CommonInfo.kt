/*
 * Holds three optional numeric values that Gson reads from JSON and that are passed around as a
 * Parcelable. Every field is a nullable number, so each is written as a 0/1 flag followed by its
 * value only when present. The Parcel constructor reads them back in the same order.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommonInfo(
    @SerializedName("applyReplenEndTime")
    var applyReplenEndTime: Long?,
    @SerializedName("replenBuyFlag")
    var replenBuyFlag: Int?,
    @SerializedName("replenBuySecond")
    var replenBuySecond: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For (null, 1, 30), the parcel holds Int 0, then Int 1 and Int 1, then Int 1 and Long 30.
        applyReplenEndTime?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        }?:run{
            parcel.writeInt(0)
        }
        replenBuyFlag?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        }?:run{
            parcel.writeInt(0)
        }
        replenBuySecond?.run {
            parcel.writeInt(1)
            parcel.writeLong(this)
        }?:run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonInfo> {
            override fun createFromParcel(parcel: Parcel): CommonInfo {
                return CommonInfo(parcel)
            }

            override fun newArray(size: Int): Array<CommonInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
