/*
 * Parcelable pair of an enabled flag and optional text; CREATOR reads the fields back in exactly
 * the order writeToParcel writes them.
 */
package com.vivo.space.branotro.model

import android.os.Parcel
import android.os.Parcelable

class IQooHonorOfKingsBean(val isEnabled: Boolean = false, val text: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<IQooHonorOfKingsBean> {
        override fun createFromParcel(parcel: Parcel): IQooHonorOfKingsBean {
            return IQooHonorOfKingsBean(parcel.readInt() != 0, parcel.readString())
        }

        override fun newArray(size: Int): Array<IQooHonorOfKingsBean?> {
            return arrayOfNulls(size)
        }
    }
}
