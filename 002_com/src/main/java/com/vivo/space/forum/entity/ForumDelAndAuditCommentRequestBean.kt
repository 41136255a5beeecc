/*
 * Pairs a post tid with a commentId; both default to empty strings.
 */
package com.vivo.space.forum.entity

data class ForumDelAndAuditCommentRequestBean(
    val tid: String = "",
    val commentId: String = ""
)
