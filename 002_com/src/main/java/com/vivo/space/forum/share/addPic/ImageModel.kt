/*
 * Mutable model for one picture slot, with type holding a MediaType typeValue. The model can be
 * parcelled, writing and reading its five fields in a fixed order.
 */
package com.vivo.space.forum.share.addPic

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件名称: ImageModel
 * 功能描述: 当个文件上传相关模型
 *
 * @param type  对应MediaType的typeValue
 *
 */
class ImageModel(
    var type: Int = 0,
    var imageId: String? = null,
    var imageUrl: String? = null,
    val filePath: String? = "",
    /**
     * 是否是原图
     */
    var isOrigin: Boolean = true
) : Parcelable {

    /**
     * True only for typeValue 2 (PREVIEW) or 3 (CHECKING). For example, 4 (NO_PASS) returns false.
     */
    fun isPreviewOrChecking(): Boolean {
        return type == MediaType.PREVIEW.typeValue || type == MediaType.CHECKING.typeValue
    }

    /**
     * filePath is left out of this text.
     */
    override fun toString(): String {
        return "ImageModel(imageId=$imageId, type=$type, imageUrl=$imageUrl, isOrigin=$isOrigin)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written in the order imageId, type, imageUrl, isOrigin, filePath.
     * createFromParcel must read them back in exactly that order.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(imageId)
        parcel.writeInt(type)
        parcel.writeString(imageUrl)
        // The boolean travels as an int, 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isOrigin) 1 else 0)
        parcel.writeString(filePath)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ImageModel?> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so this list keeps the
         * write order. A filePath read from the parcel can be null even though the constructor's
         * default is empty.
         */
        override fun createFromParcel(parcel: Parcel): ImageModel? =
            ImageModel(
                imageId = parcel.readString(),
                type = parcel.readInt(),
                imageUrl = parcel.readString(),
                isOrigin = parcel.readInt() != 0,
                filePath = parcel.readString()
            )

        override fun newArray(size: Int): Array<ImageModel?> =
            arrayOfNulls(size)
    }
}
