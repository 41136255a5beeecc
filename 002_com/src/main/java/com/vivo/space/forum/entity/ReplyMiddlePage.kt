/*
 * Same page shape, but list is var so callers can replace it.
 */
package com.vivo.space.forum.entity

data class ReplyMiddlePage (
    val hasBefore: Boolean,
    val hasNext: Boolean,
    var list: List<ForumCommentItemBean.TopReplyDtosBean>?,
    val pageNum: Int,
    val pageSize: Int,
    val total: Int
)
