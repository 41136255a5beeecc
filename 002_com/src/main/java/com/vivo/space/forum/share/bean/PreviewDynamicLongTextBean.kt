/*
 * Holds a long-text forum post for preview, readable by Gson through its field names and passed
 * between Android components as a Parcelable. The IPreviewRequestBean members are derived from its
 * fields: postText is the title, secretPostTime comes from the nested SecretPostTimeBean, and
 * videoId is always empty. equals, hashCode, writeToParcel and createFromParcel each walk the same
 * list of properties, so a new property has to be added to all four. In the two parcel methods it
 * must also go at the same position.
 */
package com.vivo.space.forum.share.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.entity.ForumVoteSaveBean
import com.vivo.space.forum.widget.SendPostOpenStatus

/**
 * Every property has a default, so an instance can be built from any subset of fields. onlySelfSee
 * defaults to the typeValue of POST_TYPE_NOT_OPEN, while allowDownload and allowComment default to
 * 1. Each SerializedName pins the JSON key to the current property name, so renaming a property
 * keeps the same key.
 */
class PreviewDynamicLongTextBean(
    @SerializedName("isLongPic")
    override var isLongPic: Boolean = false,
    @SerializedName("coverUrl")
    override var coverUrl: String = "",
    @SerializedName("atUserIds")
    var atUserIds: List<String> = emptyList(),
    @SerializedName("detail")
    var detail: String = "",
    @SerializedName("draftId")
    var draftId: String = "",
    @SerializedName("forumId")
    var forumId: String = "",
    @SerializedName("imageIds")
    var imageIds: List<String> = emptyList(),
    @SerializedName("tid")
    var tid: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("topicIds")
    var topicIds: List<String> = emptyList(),
    @SerializedName("videoIds")
    var videoIds: List<String> = emptyList(),
    @SerializedName("coverImageIds")
    var coverImageIds: List<String> = emptyList(),
    @SerializedName("headImageIds")
    var headImageIds: List<String> = emptyList(),
    @SerializedName("onlySelfSee")
    var onlySelfSee: Int = SendPostOpenStatus.POST_TYPE_NOT_OPEN.typeValue,
    @SerializedName("allowDownload")
    var allowDownload: Int = 1,
    @SerializedName("allowComment")
    var allowComment: Int = 1,
    @SerializedName("secretPost")
    var secretPost: SecretPostTimeBean = SecretPostTimeBean(),
    @SerializedName("voteSaves")
    var voteSaves: List<ForumVoteSaveBean> = emptyList(),
    @SerializedName("skipPackageName")
    override var skipPackageName: String = "",
    @SerializedName("containAiContent")
    var containAiContent: Int = 0,
): Parcelable, IPreviewRequestBean {

    // Always an empty string; this bean carries its videos only in the videoIds list.
    override val videoId: String
        get() = ""

    override val postText: String
        get() = title

    // Returns the number of video ids rather than a flag. For example, two ids give 2 and an empty
    // list gives 0.
    override fun hasVideo(): Int {
        return videoIds.size
    }

    // Delegates to the nested bean, so it gives 0 when secretPost is left at its default.
    override val secretPostTime: Long
        get() = secretPost.secretPostTime

    // Compares each property by value; the lists are compared element by element through
    // List.equals, and secretPost through SecretPostTimeBean.equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewDynamicLongTextBean) return false

        if (isLongPic != other.isLongPic) return false
        if (coverUrl != other.coverUrl) return false
        if (atUserIds != other.atUserIds) return false
        if (detail != other.detail) return false
        if (draftId != other.draftId) return false
        if (forumId != other.forumId) return false
        if (imageIds != other.imageIds) return false
        if (tid != other.tid) return false
        if (title != other.title) return false
        if (topicIds != other.topicIds) return false
        if (videoIds != other.videoIds) return false
        if (coverImageIds != other.coverImageIds) return false
        if (headImageIds != other.headImageIds) return false
        if (onlySelfSee != other.onlySelfSee) return false
        if (allowDownload != other.allowDownload) return false
        if (allowComment != other.allowComment) return false
        if (secretPost != other.secretPost) return false
        if (voteSaves != other.voteSaves) return false
        if (skipPackageName != other.skipPackageName) return false
        if (containAiContent != other.containAiContent) return false

        return true
    }

    // Folds the same properties as equals into one value by multiplying by 31 at each step, so
    // equal beans hash equally. The Int properties are added as they are, since an Int hashes to
    // itself.
    override fun hashCode(): Int {
        var result: Int = isLongPic.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + atUserIds.hashCode()
        result = 31 * result + detail.hashCode()
        result = 31 * result + draftId.hashCode()
        result = 31 * result + forumId.hashCode()
        result = 31 * result + imageIds.hashCode()
        result = 31 * result + tid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + topicIds.hashCode()
        result = 31 * result + videoIds.hashCode()
        result = 31 * result + coverImageIds.hashCode()
        result = 31 * result + headImageIds.hashCode()
        result = 31 * result + onlySelfSee
        result = 31 * result + allowDownload
        result = 31 * result + allowComment
        result = 31 * result + secretPost.hashCode()
        result = 31 * result + voteSaves.hashCode()
        result = 31 * result + skipPackageName.hashCode()
        result = 31 * result + containAiContent.hashCode()
        return result
    }

    // In this text voteSaves appears under the label voteBeans and secretPost under
    // scheduleTimeBean, which matters when searching logs for these fields.
    override fun toString(): String {
        return """PreviewDynamicLongTextBean(
            isLongPic=$isLongPic, 
            coverUrl='$coverUrl', 
            atUserIds=$atUserIds, 
            detail='$detail', 
            draftId='$draftId', 
            forumId='$forumId', 
            imageIds=$imageIds, 
            tid='$tid', 
            title='$title', 
            topicIds=$topicIds, 
            videoIds=$videoIds, 
            coverImageIds=$coverImageIds, 
            headImageIds=$headImageIds, 
            onlySelfSee=$onlySelfSee, 
            voteBeans=$voteSaves, 
            skipPackageName='$skipPackageName',
            scheduleTimeBean=$secretPost,
            containAiContent=$containAiContent
            )"""
    }

    // No file descriptors are written, so the returned flag set is 0.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the parcel layout. createFromParcel must read the same types in
    // exactly this order, or every later field is read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean goes into the parcel as the int 1 or 0 and is read back with != 0.
        parcel.writeInt(if (isLongPic) 1 else 0)
        parcel.writeString(coverUrl)
        parcel.writeStringList(atUserIds)
        parcel.writeString(detail)
        parcel.writeString(draftId)
        parcel.writeString(forumId)
        parcel.writeStringList(imageIds)
        parcel.writeString(tid)
        parcel.writeString(title)
        parcel.writeStringList(topicIds)
        parcel.writeStringList(videoIds)
        parcel.writeStringList(coverImageIds)
        parcel.writeStringList(headImageIds)
        parcel.writeInt(onlySelfSee)
        parcel.writeInt(allowDownload)
        parcel.writeInt(allowComment)
        // secretPost is written inline, with no null marker or class name. The reader must
        // therefore call SecretPostTimeBean.CREATOR directly instead of readParcelable.
        secretPost.writeToParcel(parcel, flags)
        // The vote list is framed as a count followed by that many parcelables. For example, two
        // votes write 2 and then two entries.
        parcel.writeInt(voteSaves.size)
        voteSaves.forEach {
            parcel.writeParcelable(it, flags)
        }
        // These last two fields follow the vote entries, so they are only read correctly after the
        // loop has consumed exactly the counted entries.
        parcel.writeString(skipPackageName)
        parcel.writeInt(containAiContent)
    }

    companion object CREATOR : Parcelable.Creator<PreviewDynamicLongTextBean> {
        /**
         * Any null string or list read from the parcel is replaced by an empty string or empty
         * list, so the non-null properties stay valid.
         */
        override fun createFromParcel(parcel: Parcel): PreviewDynamicLongTextBean {
            return PreviewDynamicLongTextBean(
                isLongPic = parcel.readInt() != 0,
                coverUrl = parcel.readString() ?: "",
                atUserIds = parcel.createStringArrayList() ?: emptyList(),
                detail = parcel.readString() ?: "",
                draftId = parcel.readString() ?: "",
                forumId = parcel.readString() ?: "",
                imageIds = parcel.createStringArrayList() ?: emptyList(),
                tid = parcel.readString() ?: "",
                title = parcel.readString()?:"",
                topicIds = parcel.createStringArrayList() ?: emptyList(),
                videoIds = parcel.createStringArrayList() ?: emptyList(),
                coverImageIds = parcel.createStringArrayList() ?: emptyList(),
                headImageIds = parcel.createStringArrayList() ?: emptyList(),
                onlySelfSee = parcel.readInt(),
                allowDownload = parcel.readInt(),
                allowComment = parcel.readInt(),
                secretPost = SecretPostTimeBean.CREATOR.createFromParcel(parcel),
                voteSaves = mutableListOf<ForumVoteSaveBean>().apply {
                    // Reads the count written by writeToParcel, then that many entries, using this
                    // class's class loader to resolve each vote's class.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcel.readParcelable(PreviewDynamicLongTextBean::class.java.classLoader))
                    }
                },
                skipPackageName = parcel.readString()?:"",
                containAiContent = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<PreviewDynamicLongTextBean?> {
            return arrayOfNulls(size)
        }
    }

}
