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
    val commentId: String
        get() = comment.id ?: ""
}
