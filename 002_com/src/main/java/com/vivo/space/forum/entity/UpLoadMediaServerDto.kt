/*
 * Describes a media item returned after an upload (id, url and pixel size) and converts it into
 * the image or video callback bean, stamping in the caller's file id and status.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpLoadMediaServerDto(
    @SerializedName("height")
    val height: Int=0,
    @SerializedName("id")
    val id: String?="",
    @SerializedName("url")
    val url: String?="",
    @SerializedName("width")
    val width: Int=0
): Parcelable {
    /**
     * The read order height, id, url, width mirrors writeToParcel. Unlike the other beans, id and
     * url keep a null read as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Appends whether id is null, because the plain text cannot tell a null id from the string
        // "null".
        return "UpLoadMediaServerDto(height=$height, id=$id, url=$url, width=$width) id.isnull = ${id == null}"
    }

    companion object CREATOR : Parcelable.Creator<UpLoadMediaServerDto> {
        override fun createFromParcel(parcel: Parcel): UpLoadMediaServerDto {
            return UpLoadMediaServerDto(parcel)
        }

        override fun newArray(size: Int): Array<UpLoadMediaServerDto?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * A null id or url becomes an empty string on the image bean. Width and height are not carried
     * over.
     */
    fun toImageCallBackBean(fileId:String,status:String):UploadImageCallBackBean{
        return UploadImageCallBackBean().apply {
            imageId = id ?: ""
            imageUrl = url ?: ""
            this.fileId=fileId
            this.status = status
        }
    }
    /**
     * Only id, file id and status are copied; poster and posterId keep their empty defaults.
     */
    fun toVideoCallBackBean(fileId:String,status:String):UploadVideoCallBackBean{
        return UploadVideoCallBackBean().apply {
            id = this@UpLoadMediaServerDto.id ?: ""
            this.fileId=fileId
            this.status = status
        }
    }
}
