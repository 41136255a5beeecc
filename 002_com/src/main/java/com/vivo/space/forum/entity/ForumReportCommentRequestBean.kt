/*
 * Immutable holder for tid, commentId, suspectType and remark; an omitted suspectType defaults to
 * 1.
 */
package com.vivo.space.forum.entity

data class ForumReportCommentRequestBean(
    val tid: String? = "",
    val commentId: String? = "",
    val suspectType: Int = 1,
    val remark: String = ""
)
