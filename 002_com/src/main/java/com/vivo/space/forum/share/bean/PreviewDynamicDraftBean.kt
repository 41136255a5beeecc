/*
 * Carries a dynamic post draft for preview: text, title, images, topics, mentioned users, a video,
 * permission values and a secret-post time, with Gson JSON keys. It implements
 * IPreviewRequestBean. secretPostTime is read from the nested SecretPostTimeBean and hasVideo is
 * derived from videoId. writeToParcel and createFromParcel must list the fields in the same order,
 * because the Parcel stores no names. Images go in as a count followed by each DraftImageBean, and
 * the secret-post entry is written inline by its own writeToParcel.
 */
package com.vivo.space.forum.share.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.widget.SendPostOpenStatus

data class PreviewDynamicDraftBean(
    @SerializedName("isLongPic")
    override var isLongPic: Boolean,
    @SerializedName("coverUrl")
    override var coverUrl: String,
    @SerializedName("atUserIds")
    var atUserIds: List<String>,
    @SerializedName("detail")
    var detail: String,
    @SerializedName("draftId")
    var draftId: String,
    @SerializedName("forumId")
    var forumId: String,
    @SerializedName("imageIds")
    var imageIds: List<DraftImageBean>,
    @SerializedName("tid")
    var tid: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("topicIds")
    var topicIds: List<String>,
    @SerializedName("videoId")
    override var videoId: String,
    @SerializedName("onlySelfSee")
    var onlySelfSee: Int,
    @SerializedName("allowDownload")
    var allowDownload: Int,
    @SerializedName("allowComment")
    var allowComment: Int,
    @SerializedName("secretPost")
    var secretPost: SecretPostTimeBean,
    @SerializedName("postText")
    override var postText: String,
    @SerializedName("skipPackageName")
    override var skipPackageName: String,
    @SerializedName("containAiContent")
    var containAiContent: Int
) : IPreviewRequestBean, Parcelable {
    /**
     * Builds an empty draft: not a long picture, no images and no video. onlySelfSee takes
     * POST_TYPE_NOT_OPEN's typeValue, allowDownload and allowComment are 1, and the secret-post
     * time is 0.
     */
    constructor() : this(
        false,
        "",
        emptyList(),
        "",
        "",
        "",
        emptyList(),
        "",
        "",
        emptyList(),
        "",
        SendPostOpenStatus.POST_TYPE_NOT_OPEN.typeValue,
        1,
        1,
        SecretPostTimeBean(0),
        "",
        "",
        0
    )

    override val secretPostTime: Long
        get() = secretPost.secretPostTime

    override fun hasVideo(): Int {
        // isEmpty().toInt() gives 1 for an empty videoId, and xor 1 flips it, so an empty id
        // yields 0 and any non-empty id yields 1.
        return videoId.isEmpty().toInt() xor 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean slot here, so isLongPic is stored as 1 or 0 and read back as
        // nonzero.
        parcel.writeInt(if (isLongPic) 1 else 0)
        parcel.writeString(coverUrl)
        parcel.writeStringList(atUserIds)
        parcel.writeString(detail)
        parcel.writeString(draftId)
        parcel.writeString(forumId)
        // The count goes first so the reader knows how many DraftImageBean records follow.
        parcel.writeInt(imageIds.size)
        imageIds.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeStringList(topicIds)
        parcel.writeString(videoId)
        parcel.writeInt(onlySelfSee)
        parcel.writeInt(allowDownload)
        parcel.writeInt(allowComment)
        // This is written inline with no length marker, so SecretPostTimeBean.CREATOR must consume
        // exactly what this writes before postText is read.
        secretPost.writeToParcel(parcel, flags)
        parcel.writeString(postText)
        parcel.writeString(skipPackageName)
        parcel.writeInt(containAiContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    companion object CREATOR : Parcelable.Creator<PreviewDynamicDraftBean> {
        override fun createFromParcel(parcel: Parcel): PreviewDynamicDraftBean {
            // The arguments follow constructor order, which matches the write order. Null strings
            // and null lists read back as empty.
            return PreviewDynamicDraftBean(
                parcel.readInt() != 0,
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                mutableListOf<DraftImageBean>().apply {
                    // Reads the count first, then that many image entries. A count of 0 gives an
                    // empty list.
                    repeat(parcel.readInt()) {
                        add(DraftImageBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                SecretPostTimeBean.CREATOR.createFromParcel(parcel),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PreviewDynamicDraftBean?> {
            return arrayOfNulls(size)
        }
    }
}
