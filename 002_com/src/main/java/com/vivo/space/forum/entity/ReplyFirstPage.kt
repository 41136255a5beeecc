package com.vivo.space.forum.entity

/*
 * 分页瀑布流   首屏
 * */
data class ReplyFirstPage (
      val commentDto: ForumCommentItemBean,
    val hasBefore: Boolean,
    val hasNext: Boolean,
    val outReplyNums: Int,
    val pageNum: Int,
    val pageSize: Int,
    val replys: List<ForumCommentItemBean.TopReplyDtosBean>?,
    val total: Int
)
