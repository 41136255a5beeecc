/*
 * Wraps an optional Bag decoded from the JSON key "bag" and parcels it.
 */
package com.vivo.space.ui.floatingwindow.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("bag")
    val bag: Bag?
) : Parcelable {
    /**
     * A flag of 0 means no bag; otherwise the Bag's fields follow inline and Bag.CREATOR reads
     * them back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Bag.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the Bag's fields straight into this Parcel, so the read side must call Bag's
            // creator at this same point.
            bag.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
