/*
 * Represents a selectable tag with an id and a name. The mutable isSelected flag is part of
 * data-class equality and is parceled as 1 or 0 after the two strings.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable

data class TagVo(
    val id: String,
    val name: String,
    var isSelected: Boolean
) : Parcelable {
    /**
     * Any non-zero int restores isSelected as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagVo> {
        override fun createFromParcel(parcel: Parcel): TagVo {
            return TagVo(parcel)
        }

        override fun newArray(size: Int): Array<TagVo?> {
            return arrayOfNulls(size)
        }
    }
}
