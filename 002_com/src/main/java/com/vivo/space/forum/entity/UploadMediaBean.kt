/*
 * Tracks one picked image or video for upload: local path, size, rotation, list position, origin
 * flag, file id and netId. fileType holds "0" for an image or "1" for a video, and isVideo and
 * markAsVideo read and set it.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UploadMediaBean(
    @SerializedName("netId")
    var netId: String = "",
    @SerializedName("fileId")
    var fileId: String = "",
    @SerializedName("picUrl")
    var path: String = "",
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("rotate")
    var rotateDegree: Int = 0,
    @SerializedName("position")
    var position: Int = 0,
    @SerializedName("isOrigin")
    var isOrigin: Boolean = false,
    @SerializedName("fileType")
    var fileType: String = FILE_TYPE_IMAGE,
) : Parcelable {
    companion object {
        const val FILE_TYPE_IMAGE = "0"
        const val FILE_TYPE_VIDEO = "1"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadMediaBean> {
            override fun createFromParcel(parcel: Parcel): UploadMediaBean {
                return UploadMediaBean(parcel)
            }

            override fun newArray(size: Int): Array<UploadMediaBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads three strings, four ints, the 1/0 origin flag and then fileType, matching
     * writeToParcel. A null fileType becomes "", not FILE_TYPE_IMAGE, so isVideo returns false for
     * it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(netId)
        parcel.writeString(fileId)
        parcel.writeString(path)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(rotateDegree)
        parcel.writeInt(position)
        parcel.writeInt(if (isOrigin) 1 else 0)
        parcel.writeString(fileType)
    }

    fun isVideo() = fileType == FILE_TYPE_VIDEO

    fun markAsVideo() {
        fileType = FILE_TYPE_VIDEO
    }

    override fun describeContents(): Int {
        return 0
    }
}
