/*
 * Reports one video upload's outcome: the caller's file id, the media id, poster and posterId
 * strings, and a status string. It also carries these values across Parcels.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadVideoCallBackBean(
    @SerializedName("fileId")
    var fileId: String="",
    @SerializedName("id")
    var id: String="",
    @SerializedName("poster")
    var poster: String="",
    @SerializedName("posterId")
    var posterId: String="",
    @SerializedName("status")
    var status: String=""
) : Parcelable {
    /**
     * Reads five strings in the order writeToParcel writes them. A null read becomes an empty
     * string, so every field stays non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(id)
        parcel.writeString(poster)
        parcel.writeString(posterId)
        parcel.writeString(status)
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Naming the companion CREATOR supplies the static CREATOR field that Parcelable unpacking
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<UploadVideoCallBackBean> {
        override fun createFromParcel(parcel: Parcel): UploadVideoCallBackBean {
            return UploadVideoCallBackBean(parcel)
        }
        override fun newArray(size: Int): Array<UploadVideoCallBackBean?> {
            return arrayOfNulls(size)
        }
    }

}
