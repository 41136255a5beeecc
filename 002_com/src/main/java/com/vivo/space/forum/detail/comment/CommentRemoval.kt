package com.vivo.space.forum.detail.comment

/**
 * A comment taken out of the detail list: its data index before removal, the post's tid and the
 * number of its reply rows that went with it.
 */
data class CommentRemoval(val index: Int, val tid: String, val replyCount: Int = 0)

/** A reply taken out of the detail list: the comment's new reply count and the comment's row. */
data class ReplyRemoval(val replyNum: Int, val commentPos: Int)
