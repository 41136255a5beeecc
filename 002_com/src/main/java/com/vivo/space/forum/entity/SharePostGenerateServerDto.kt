/*
 * Server response for post generation, parsed by Gson into read-only fields. Every field is
 * nullable, so callers must handle any of them being absent from the JSON.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class SharePostGenerateServerDto(
    @SerializedName("draftId")
    val draftId: String?,// 草稿id
    @SerializedName("forum")
    val forum: ForumZoneDto.ForumZoneContentBean?,// 板块信息
    @SerializedName("guideTid")
    val guideTid: String?,
    @SerializedName("recTopics")
    val recTopics: List<TopicBean>?,// 推荐话题
    @SerializedName("topic")
    val topic: TopicBean?,
    @SerializedName("hasSecretPostRight")
    val hasSecretPostRight: Boolean?,
    @SerializedName("canManageComment")
    val canManageComment: Boolean?,// 是否可开启评论操作
)
