package com.vivo.space.forum.entity

/**
 * 论坛获取楼层评论的请求体
 */
data class ForumLocationCommentsRequestBean(
    private val tid: String = "",
    private val pageSize: String = "",
    private val locationCommentId: String = ""
)
