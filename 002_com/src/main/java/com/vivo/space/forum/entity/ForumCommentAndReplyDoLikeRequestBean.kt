/*
 * Holds a post tid, a type that defaults to 1, and a comment or reply id.
 */
package com.vivo.space.forum.entity

data class ForumCommentAndReplyDoLikeRequestBean(
    val tid: String = "",

    // 类型
    val type: Int = 1,

    // 评论（回复)id
    val id: String = "",
)
