/*
 * Holds the stored description of one image: a content hash, thumbnail, original and compressed
 * URLs, a file name, displayed and original dimensions, a check status and flags for whether the
 * original was chosen and whether each version has been saved. Every property carries a Room
 * column name. The class implements Parcelable by hand: writeToParcel writes the 13 properties in
 * a fixed order and PicMessageCreator reads them back in that same order into the constructor.
 * equals and hashCode both cover all 13 properties.
 */
package com.vivo.space.forum.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

class PicMessage @JvmOverloads constructor(
    @ColumnInfo(name = "fileMd5")
    var fileMd5: String = "",
    @ColumnInfo(name = "thumbUrl")
    var thumbUrl: String = "",
    @ColumnInfo(name = "originUrl")
    var originUrl: String = "",
    @ColumnInfo(name = "compressUrl")
    var compressUrl: String = "",
    @ColumnInfo(name = "fileName")
    var fileName: String = "",
    @ColumnInfo(name = "height")
    var height: Int = 0,
    @ColumnInfo(name = "width")
    var width: Int = 0,
    @ColumnInfo(name = "checkStatus")
    var checkStatus: Int = 0,
    @ColumnInfo(name = "isOrigin")
    var isOrigin: Boolean = false,
    //是否保存过压缩图
    @ColumnInfo(name = "isCompressSaved")
    var isCompressSaved: Boolean = false,
    //是否保存过原图
    @ColumnInfo(name = "isOriginSaved")
    var isOriginSaved: Boolean = false,
    //原图宽高
    @ColumnInfo(name = "originHeight")
    var originHeight: Int = 0,
    @ColumnInfo(name = "originWidth")
    var originWidth: Int = 0
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores values without names, so this order must match the read order in
     * createFromParcel exactly. A property added, removed or moved on one side only shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileMd5)
        parcel.writeString(thumbUrl)
        parcel.writeString(originUrl)
        parcel.writeString(compressUrl)
        parcel.writeString(fileName)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(checkStatus)
        // Booleans are written as 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (isOrigin) 1 else 0)
        parcel.writeInt(if (isCompressSaved) 1 else 0)
        parcel.writeInt(if (isOriginSaved) 1 else 0)
        parcel.writeInt(originHeight)
        parcel.writeInt(originWidth)
    }

    /**
     * This creator is published through CREATOR below, and that is how Android rebuilds a
     * PicMessage from a parcel.
     */
    class PicMessageCreator : Parcelable.Creator<PicMessage> {
        override fun createFromParcel(parcel: Parcel): PicMessage {

            // readString returns String?. Because every string property is non-null, writeToParcel
            // never writes null here, and toString() only converts the type.
            var fileMd5 = parcel.readString().toString()
            var thumbUrl = parcel.readString().toString()
            var originUrl = parcel.readString().toString()
            var compressUrl = parcel.readString().toString()
            var fileName = parcel.readString().toString()
            var height = parcel.readInt()
            var width = parcel.readInt()
            var checkStatus = parcel.readInt()
            var isOrigin = parcel.readInt() != 0
            var isCompressSaved = parcel.readInt() != 0
            var isOriginSaved = parcel.readInt() != 0
            var originHeight = parcel.readInt()
            var originWidth = parcel.readInt()
            return PicMessage(
                fileMd5,
                thumbUrl,
                originUrl,
                compressUrl,
                fileName,
                height,
                width,
                checkStatus,
                isOrigin,
                isCompressSaved,
                isOriginSaved,
                originHeight,
                originWidth
            )
        }

        /**
         * Android asks for this when it unparcels arrays. The slots start null and are filled
         * afterwards.
         */
        override fun newArray(size: Int): Array<PicMessage?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This combines the same 13 properties that equals compares, so equal objects get equal
     * hashes. Int arithmetic wraps on overflow. With all defaults the strings and ints add 0 and
     * false hashes to 1237, giving 1237, then 39584, then 1228341 after the three booleans, and
     * 1180435701 after the two trailing zeros. All properties are var, so changing one while the
     * object sits in a hash-based set or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = fileMd5.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + originUrl.hashCode()
        result = 31 * result + compressUrl.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + checkStatus
        result = 31 * result + isOrigin.hashCode()
        result = 31 * result + isCompressSaved.hashCode()
        result = 31 * result + isOriginSaved.hashCode()
        result = 31 * result + originHeight
        result = 31 * result + originWidth
        return result
    }

    /**
     * Two instances are equal only when all 13 properties match. Any property added to one of
     * equals or hashCode must also be added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PicMessage) return false
        val message = other
        if (fileMd5 != message.fileMd5) return false
        if (thumbUrl != message.thumbUrl) return false
        if (originUrl != message.originUrl) return false
        if (compressUrl != message.compressUrl) return false
        if (fileName != message.fileName) return false
        if (height != message.height) return false
        if (width != message.width) return false
        if (checkStatus != message.checkStatus) return false
        if (isOrigin != message.isOrigin) return false
        if (isCompressSaved != message.isCompressSaved) return false
        if (isOriginSaved != message.isOriginSaved) return false
        if (originHeight != message.originHeight) return false
        if (originWidth != message.originWidth) return false
        return true
    }

    override fun toString(): String {
        return "PicMessage(fileMd5=$fileMd5, thumbUrl=$thumbUrl, originUrl=$originUrl, compressUrl=$compressUrl, fileName=$fileName, height=$height, width=$width, checkStatus=$checkStatus, isOrigin=$isOrigin, isCompressSaved=$isCompressSaved, isOriginSaved=$isOriginSaved, originHeight=$originHeight, originWidth=$originWidth)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicMessage> = PicMessageCreator()
    }
}
