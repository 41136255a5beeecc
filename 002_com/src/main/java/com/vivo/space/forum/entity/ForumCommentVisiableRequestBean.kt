/*
 * Names a post, comment and reply, plus a visibleToSelf flag that defaults to true; each JSON key
 * equals its property name.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumCommentVisiableRequestBean(
    // 帖子id
    @SerializedName("tid")
    val tid: String = "",
    // 帖子评论id
    @SerializedName("commentId")
    val commentId: String = "",
    // 帖子回复id
    @SerializedName("replyId")
    val replyId: String = "",
    // true--仅自己可见，false--可见
    @SerializedName("visibleToSelf")
    val visibleToSelf: Boolean = true,
)
