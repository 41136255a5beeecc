package com.vivo.space.forum.viewholder

import com.vivo.space.forum.entity.ForumCommentItemBean

/**
 * A reply row under a comment of the post detail comment list. replyNum is the comment's reply
 * count; listPos places the row in the comment's reply block, and the SINK row carries the block's
 * load state (START to load more, END when all are shown). A reply added by the user starts
 * with neither; the list sets them.
 */
class ReplyItemWrapper(
    val tid: String,
    val isLocated: Boolean = false,
    var replyNum: Int = 0,
    var listPos: ListPos? = ListPos.ONLY,
    val reply: ForumCommentItemBean.TopReplyDtosBean,
    var loadState: ReplyListLoadState? = ReplyListLoadState.START,
) {
    /** The row's place among its comment's shown replies, from 1. */
    var replyIndex: Int = 0

    /** Set while the row is shown highlighted after a jump to it. */
    var highlight: Boolean = false
}
