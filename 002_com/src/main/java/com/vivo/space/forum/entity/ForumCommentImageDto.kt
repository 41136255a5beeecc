/*
 * Describes one comment image: its URLs, size, review status and aiContent value. It implements
 * Parcelable by hand and is also Serializable. writeToParcel writes the eight fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must always
 * change together. generatePostCommentSuccess builds an instance whose only non-default field is
 * antispamStatus.
 */
package com.vivo.space.forum.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ForumCommentImageDto(
    var id: Long = 0,
    val url : String? = "",
    val webp : String? = "",
    val width : Int = 0,
    val height : Int = 0,
    val extraWebp : String? = "",
    // 审核状态
    val antispamStatus: Int = 0,
    @SerializedName("aiContent")
    var aiContent : Int = 0,
) : Parcelable, Serializable {

    companion object {
        @JvmStatic
        fun generatePostCommentSuccess(): ForumCommentImageDto {
            // Every other field keeps its default: id and size are 0 and the strings are empty, so
            // only antispamStatus carries information.
            return ForumCommentImageDto(antispamStatus = 3)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ForumCommentImageDto> = object : Parcelable.Creator<ForumCommentImageDto> {
            override fun createFromParcel(parcel: Parcel): ForumCommentImageDto {
                // The reads must match writeToParcel exactly: long, string, string, int, int,
                // string, int, int. One mismatch shifts every later field.
                return ForumCommentImageDto(
                    id = parcel.readLong(),
                    url = parcel.readString(),
                    webp = parcel.readString(),
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    extraWebp = parcel.readString(),
                    antispamStatus = parcel.readInt(),
                    aiContent = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<ForumCommentImageDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(webp)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(extraWebp)
        parcel.writeInt(antispamStatus)
        parcel.writeInt(aiContent)
    }
}
