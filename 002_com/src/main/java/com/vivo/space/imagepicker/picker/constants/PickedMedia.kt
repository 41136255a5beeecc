/*
 * Holds one picked media item (its location, size, type, video length and live-photo flags) and
 * lets it travel between Android components as a Parcelable. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and booleans travel as ints 1 or 0.
 */
package com.vivo.space.imagepicker.picker.constants

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import imagepicker.restrict.PickerSelectionHolder

data class PickedMedia(
    val uri: Uri,
    val fileSize: Long,
    val displayName: String,
    var path: String?,
    var mimeType: String? = "",
    var videoDuration: Long = 0,
    var isOrigin: Boolean = false,
    val bucketId: Long = -1,
    var isSemiLivePhoto: Boolean = true,
    var enableLivePhoto: Boolean = false,
    var enableLivePhotoVolume: Boolean = false
) : Parcelable {

    /**
     * Returns true only when mimeType is non-empty and appears in PickerSelectionHolder's video
     * MIME types, so a null or empty mimeType gives false.
     */
    fun isSupportedMimeType(): Boolean {
        return if (!TextUtils.isEmpty(mimeType) && PickerSelectionHolder.getVideoMimeTypes().contains(mimeType)) {
            true
        } else {
            false
        }
    }

    /** A GIF is sent as it is, not compressed. */
    val isGif: Boolean
        get() = mimeType == "image/gif"

    /**
     * Overwrites whatever type the item had, so isGif and isSupportedMimeType answer for the new
     * value.
     */
    fun setMp4MimeType() {
        mimeType = "video/mp4"
    }

    /**
     * The non-null asserts throw if the parcel holds no Uri or displayName. Any change to the read
     * order shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(PickedMedia::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeLong(fileSize)
        parcel.writeString(displayName)
        parcel.writeString(path)
        parcel.writeString(mimeType)
        parcel.writeLong(videoDuration)
        parcel.writeInt(if (isOrigin) 1 else 0)
        parcel.writeLong(bucketId)
        parcel.writeInt(if (isSemiLivePhoto) 1 else 0)
        parcel.writeInt(if (enableLivePhoto) 1 else 0)
        parcel.writeInt(if (enableLivePhotoVolume) 1 else 0)
    }

    /**
     * It is named CREATOR so that Android can find it when rebuilding PickedMedia from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PickedMedia> {
        override fun createFromParcel(parcel: Parcel): PickedMedia = PickedMedia(parcel)
        override fun newArray(size: Int): Array<PickedMedia?> = arrayOfNulls(size)
    }
}
