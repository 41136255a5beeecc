package com.vivo.space.forum.viewholder

import com.vivo.space.forum.entity.ForumCommentItemBean

/**
 * A comment row of the post detail comment list. isLocated marks the comment the page was opened
 * on; floor is -1 when the server gives none.
 */
class CommentItemWrapper(
    val tid: String,
    val comment: ForumCommentItemBean,
    val isLocated: Boolean = false,
    var background: Int = 0,
    val showReplies: Boolean = true,
    val floor: Int = -1,
) {
    /** Set while the row is shown highlighted after a jump to it. */
    var highlight: Boolean = false

    /** A new comment row starts plain: not highlighted, default background. */
    fun resetState() {
        highlight = false
        background = 0
    }

    val commentId: String
        get() = comment.id ?: ""
}
