package com.vivo.space.forum.entity

/**
 * 获取楼层评论的bean类
 */
data class ForumLocationReplyServerBean(
    var firstPage: ReplyFirstPage? = null,
    var locationPage: ReplyLocationPage? = null,
    var showMore: Boolean = false
)
