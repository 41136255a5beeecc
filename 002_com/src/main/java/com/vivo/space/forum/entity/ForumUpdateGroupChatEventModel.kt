package com.vivo.space.forum.entity

/**
 * @Description 群聊更新事件
 */
data class ForumUpdateGroupChatEventModel(
    val groupId: String = "",
    val isShow: Boolean = false
)
