/*
 * Wraps a ForumPostType so it can be sent as a Parcelable. writeToParcel stores the constant's
 * name, and CREATOR reads it back and maps it to the enum constant by that name.
 */
package com.vivo.space.forum.activity

import android.os.Parcel
import android.os.Parcelable

data class ForumPostTypeDto(val postType: ForumPostType) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForumPostTypeDto> {
            override fun createFromParcel(parcel: Parcel): ForumPostTypeDto {
                // valueOf throws if the stored name matches no current constant, and the !! throws
                // if the string read back is null.
                return ForumPostTypeDto(ForumPostType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<ForumPostTypeDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
