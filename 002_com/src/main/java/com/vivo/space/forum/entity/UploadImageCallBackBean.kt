/*
 * Reports one image upload's outcome: the caller's file id, the image id and url, and a status
 * string that is compared against the companion's codes.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadImageCallBackBean(
    @SerializedName("fileId")
    var fileId: String="",
    @SerializedName("imageId")
    var imageId: String="",
    @SerializedName("imageUrl")
    var imageUrl: String="",
    @SerializedName("status")
    var status: String=""
) : Parcelable {
    /**
     * Reads the four strings in writeToParcel's order and turns any null into an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(imageId)
        parcel.writeString(imageUrl)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadImageCallBackBean> {
        override fun createFromParcel(parcel: Parcel): UploadImageCallBackBean {
            return UploadImageCallBackBean(parcel)
        }

        override fun newArray(size: Int): Array<UploadImageCallBackBean?> {
            return arrayOfNulls(size)
        }
        /**
         * Status codes are "0" for success, "-1" for failure and "-2" for not existed. Status is a
         * plain string, so other values can still be stored.
         */
        const val UPLOAD_IMAGE_SUCCESS="0"
        const val UPLOAD_IMAGE_FAILED="-1"
        const val UPLOAD_IMAGE_NOT_EXISTED="-2"
    }
}
