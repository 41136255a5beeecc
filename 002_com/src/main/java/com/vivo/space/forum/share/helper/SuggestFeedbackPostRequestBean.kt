package com.vivo.space.forum.share.helper

import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.entity.ForumShareMomentBean

/**
 * 发帖请求实体类
 */
data class SuggestFeedbackPostRequestBean(
    @SerializedName("draftId")
    val draftId: String,
    @SerializedName("forumId")
    val forumId: String?,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("tid")
    val tid: String?,
    @SerializedName("source")
    val source: Int? = 1,
    @SerializedName("imageIds")
    val imageIds: List<ForumShareMomentBean.PublishPostRequestBean.ImageReq>?,
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("atUserIds")
    val atUserIds: List<String>?,
    @SerializedName("feedbackModel")
    val feedbackModel: String?,
    @SerializedName("frequencyText")
    val frequencyText: String?,
    @SerializedName("feedbackType")
    val feedbackType: Int?,
    @SerializedName("feedbackTypeImei")
    val feedbackTypeImei: String?,
    @SerializedName("feedbackAndroidVersion")
    val feedbackAndroidVersion: String?,
    @SerializedName("feedbackPhoneNum")
    val feedbackPhoneNum: String?,
    @SerializedName("feedbackEmail")
    val feedbackEmail: String?,
    @SerializedName("feedbackLogId")
    val feedbackLogId: String?,
    @SerializedName("allowDownload")
    val allowDownload: Int = 1,
    @SerializedName("allowComment")
    val allowComment: Int,
    @SerializedName("containAiContent")
    val containAiContent: Int = 0
)
