/*
 * Carries a prompt text and an optional list of Staff entries, filled by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and the
 * parcel constructor must keep the same field order: prompt, a 0 or 1 flag for a null list, the
 * count, then each entry.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class OfficialSettledVO(
    @SerializedName("prompt")
    val prompt: String?,
    @SerializedName("staffList")
    val staffList: java.util.ArrayList<Staff>?,
) : android.os.Parcelable {

    // Reads the prompt, then a presence flag, the list size and each Staff entry
    constructor(parcel: android.os.Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            // A flag of 0 restores a null list rather than an empty one, so null and empty lists
            // survive the round trip as different values.
            null
        } else {
            val size = parcel.readInt()
            // The count written just before the entries sizes the list, so three written staff
            // give a list of capacity three filled by three reads.
            val list = java.util.ArrayList<Staff>(size)
            for (i in 0 until size) {
                list.add(Staff.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(prompt)
        val list = staffList
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (staff in list) {
                staff.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<OfficialSettledVO> {
        override fun createFromParcel(parcel: android.os.Parcel): OfficialSettledVO {
            return OfficialSettledVO(parcel)
        }

        override fun newArray(size: Int): Array<OfficialSettledVO?> {
            return arrayOfNulls(size)
        }
    }

}
