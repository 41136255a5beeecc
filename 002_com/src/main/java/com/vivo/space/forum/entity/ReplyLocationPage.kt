/*
 * Holds one page of top replies with paging flags and counts.
 */
package com.vivo.space.forum.entity

data class ReplyLocationPage (
    val hasBefore: Boolean,
    val hasNext: Boolean,
    val list: List<ForumCommentItemBean.TopReplyDtosBean>?,
    val pageNum: Int,
    val pageSize: Int,
    val total: Int
)
