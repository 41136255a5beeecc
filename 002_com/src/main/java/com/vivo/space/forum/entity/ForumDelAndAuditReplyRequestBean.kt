/*
 * Identifies a reply by post tid, commentId and replyId, all defaulting to empty.
 */
package com.vivo.space.forum.entity

data class ForumDelAndAuditReplyRequestBean(
    val tid: String = "",
    val commentId: String = "",
    val replyId: String = "",
)
