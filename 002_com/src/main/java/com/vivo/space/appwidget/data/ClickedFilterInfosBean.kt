/*
 * Records one clicked content item with two ids, a content type and two position numbers, bound to
 * JSON keys through SerializedName, and carries it across a Parcel. Every field is non-null, so
 * the parcel holds five values in constructor order with no presence flags. createFromParcel reads
 * them back in that same order, and AppWidgetRequestBean embeds these records inline in its
 * clicked list.
 */
package com.vivo.space.appwidget.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ClickedFilterInfosBean(
    @SerializedName("contentId") var contentId: Int,
    @SerializedName("realId") var realId: String,
    @SerializedName("contentType") var contentType: Int,
    @SerializedName("positionNum") var positionNum: Int,
    @SerializedName("fixedPositionNo") var fixedPositionNo: Int
) : Parcelable {
    /**
     * The no-arg constructor fills defaults: contentId 0, an empty realId, positionNum 0, and -1
     * for both contentType and fixedPositionNo.
     */
    constructor() : this(0, "", -1, 0, -1)

    override fun hashCode(): Int {
        // An Int hashes to its own value, so contentId 7 starts result at 7, and each later field
        // then folds in as 31 * result + that field's hash.
        var result = contentId.hashCode()
        result = 31 * result + realId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + positionNum.hashCode()
        result = 31 * result + fixedPositionNo.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("ClickedFilterInfosBean(")
        builder.append("contentId=").append(contentId)
        builder.append(", realId=").append(realId)
        builder.append(", contentType=").append(contentType)
        builder.append(", positionNum=").append(positionNum)
        builder.append(", fixedPositionNo=").append(fixedPositionNo)
        builder.append(")")
        return builder.toString()
    }

    /**
     * All five fields must match; realId compares by string content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickedFilterInfosBean) return false

        if (contentId != other.contentId) return false
        if (realId != other.realId) return false
        if (contentType != other.contentType) return false
        if (positionNum != other.positionNum) return false
        if (fixedPositionNo != other.fixedPositionNo) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four ints and one string in fixed order; any change here must be mirrored in
     * createFromParcel, or the reader takes the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(contentId)
        out.writeString(realId)
        out.writeInt(contentType)
        out.writeInt(positionNum)
        out.writeInt(fixedPositionNo)
    }

    companion object CREATOR : Parcelable.Creator<ClickedFilterInfosBean> {
        /**
         * realId gets !! because its type is non-null String, and writeToParcel always writes that
         * non-null value into this slot.
         */
        override fun createFromParcel(parcel: Parcel): ClickedFilterInfosBean {
            return ClickedFilterInfosBean(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Parcelable's array factory; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ClickedFilterInfosBean?> {
            return arrayOfNulls(size)
        }
    }
}
