/*
 * Carries three optional numbers of a replenishment purchase state across a Parcel. Parcel has no
 * null for primitive longs and ints, so writeToParcel puts an int flag before each value.
 * ParcelCreator reads each flag and then its value, in the same fixed order as the writer.
 */
package com.vivo.space.branotro.data.uibean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReplenBuyInfo(

    @SerializedName("applyReplenEndTime")
    val applyReplenEndTime: Long?,

    @SerializedName("replenBuyFlag")
    val replenBuyFlag: Int?,

    @SerializedName("replenBuySecond")
    val replenBuySecond: Long?

) : Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: endTime null, flag 2 and second 30 are written as int 0, int 1, int 2, int 1,
        // long 30. The reader turns these back into the same three values.
        if (applyReplenEndTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(applyReplenEndTime)
        }

        if (replenBuyFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(replenBuyFlag)
        }

        if (replenBuySecond == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(replenBuySecond)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator : Parcelable.Creator<ReplenBuyInfo> {
        override fun createFromParcel(source: Parcel): ReplenBuyInfo {
            // Each branch reads the flag before the value. Reading a long where an int was written
            // would shift every later field out of place.
            val endTime =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }
            val buyFlag =
                if (source.readInt() == 0) {
                    null
                } else {
                    // replenBuyFlag is written as an int, so it is read back with readInt. The
                    // width must match what the writer used.
                    source.readInt()
                }
            val second =
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }

            return ReplenBuyInfo(endTime, buyFlag, second)
        }

        override fun newArray(size: Int): Array<ReplenBuyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplenBuyInfo> = ParcelCreator()
    }
}
