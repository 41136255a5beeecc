/*
 * Holds one picture of a moment for the picture grid and can be passed between components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because a Parcel stores no field names. A new field must be added at the same place in both
 * methods.
 */
package com.vivo.space.forum.share.momentPic

import android.os.Parcel
import android.os.Parcelable

class MomentImageUIBean(
    val fileId: String = "",
    var imageId: String = "",
    var type: Int = 0,
    val imageUrl: String = "",
    val sOrigin: Boolean = true,
    var imageNetUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    var livePhotoFlag: Boolean = false,
    val hideLive: Boolean = true,
    var muteLive: Int = 0,
    val livePhotoVideoUrl: String = ""
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(imageId)
        parcel.writeInt(type)
        parcel.writeString(imageUrl)
        // Booleans are written as 1 or 0, and any non-zero int is read back as true.
        parcel.writeInt(if (sOrigin) 1 else 0)
        parcel.writeString(imageNetUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(if (livePhotoFlag) 1 else 0)
        parcel.writeInt(if (hideLive) 1 else 0)
        parcel.writeInt(muteLive)
        parcel.writeString(livePhotoVideoUrl)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        """MomentImageUIBean(
            |fileId='$fileId', 
            |imageId='$imageId', 
            |type=$type, 
            |imageUrl='$imageUrl', i
            |sOrigin=$sOrigin, 
            |imageNetUrl='$imageNetUrl', 
            |width=$width, 
            |height=$height, 
            |livePhotoFlag=$livePhotoFlag, 
            |muteLive=$muteLive
            |livePhotoVideoUrl=$livePhotoVideoUrl
            |)
            """.trimMargin()

    companion object CREATOR : Parcelable.Creator<MomentImageUIBean> {
        override fun createFromParcel(parcel: Parcel): MomentImageUIBean {
            // The arguments are positional and follow the order of writeToParcel exactly. A null
            // string read from the parcel becomes an empty string, so the non-null String
            // properties always get a value.
            return MomentImageUIBean(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<MomentImageUIBean?> {
            return arrayOfNulls(size)
        }
    }
}
