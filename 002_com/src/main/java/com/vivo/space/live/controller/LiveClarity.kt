/*
 * Defines video clarity levels that can be passed in a Parcel, written as the constant's name and
 * restored by looking that name up.
 */
package com.vivo.space.live.controller

import android.os.Parcel
import android.os.Parcelable

enum class LiveClarity : Parcelable {
    SD,
    HD,
    UHD;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveClarity> = ClarityCreator()
    }

    class ClarityCreator : Parcelable.Creator<LiveClarity> {
        override fun createFromParcel(parcel: Parcel): LiveClarity {
            // Renaming a constant breaks reading parcels that hold the old name, because valueOf
            // throws on an unknown name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<LiveClarity?> {
            return arrayOfNulls(i)
        }
    }
}
