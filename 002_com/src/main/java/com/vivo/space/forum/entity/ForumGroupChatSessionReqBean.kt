package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 通过圈子id创建和获取群聊会话
 */
data class ForumGroupChatSessionReqBean(
    @SerializedName("groupId")
    private val groupId: Long,
    @SerializedName("clearUnRead")
    private val clearUnRead: Boolean
)
