/*
 * Holds extra data attached to a forum thread, mapped from JSON by Gson through the
 * @SerializedName keys and made Parcelable by @Parcelize.
 */
package com.vivo.space.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a bare constructor call yields a normal, downloadable thread
 * that does not allow comments.
 */
@Parcelize
data class ThreadAdditionDto(
    @SerializedName("forum")
    val forumBean: ForumBean? = null,
    @SerializedName("topics")
    val topics: List<TopicsBean>? = null,
    @SerializedName("voteDtos")
    val voteDtos: List<VoteDto>? = null,
    @SerializedName("threadPreLoadDto")
    val threadPreLoadDto: ThreadPreLoadDto? = null,
    @SerializedName("feedbackInfo")
    val feedBackBean: FeedBackBean? = null,
    @SerializedName("digest")
    val digest: Int = 0,//0为正常贴；1为精华贴
    @SerializedName("allowDownload")
    val allowDownload: Int = 0,//0为可下载本地图片，1为屏蔽下载
    @SerializedName("allowComment")
    val allowComment: Int = 1//0为可评论，1为不可评论
) : Parcelable
