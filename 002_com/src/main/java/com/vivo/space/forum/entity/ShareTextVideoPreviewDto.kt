/*
 * Pairs a file id with its URL for a video preview, readable from JSON and parcelable as two
 * strings written and read in the same order.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareTextVideoPreviewDto(
    @SerializedName("fileId")
    var fileId: String,
    @SerializedName("url")
    var url: String
) : Parcelable {
    constructor() : this("", "")

    /**
     * Both strings are read with !!, which holds because writeToParcel only writes the two
     * non-null fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareTextVideoPreviewDto> {
        override fun createFromParcel(parcel: Parcel): ShareTextVideoPreviewDto {
            return ShareTextVideoPreviewDto(parcel)
        }

        override fun newArray(size: Int): Array<ShareTextVideoPreviewDto?> {
            return arrayOfNulls(size)
        }
    }
}
