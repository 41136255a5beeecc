/*
 * Holds a target id, a type that defaults to 1, and an integer tid.
 */
package com.vivo.space.forum.entity

data class ForumContentDoLikeRequestBean(
    val id: String = "",

    // 类型
    val type: Int = 1,

    // 帖子id
    val tid: Int = 0,
)
