package com.vivo.space.forum.detail.comment

import com.vivo.space.forum.entity.ForumCommentItemBean
import forum.delegate.CommentUiDto
import com.vivo.space.forum.viewmodel.ActionDto

/**
 * One-off UI events of [CommentViewModel] for the post detail page. Not sealed: the page handles
 * the events it shows and lets the others pass.
 */
interface CommentAction {
    /** A comment was published: the page scrolls to it. */
    data class PublishComment(val item: CommentUiDto) : CommentAction

    data class ReplyCountChanged(
        val tid: String,
        val commentId: String,
        val isAdd: Boolean,
        val reply: ForumCommentItemBean.TopReplyDtosBean?,
        val action: ActionDto?,
    ) : CommentAction

    data class DelComment(val item: ActionDto) : CommentAction

    data class LikeComment(val item: ActionDto) : CommentAction

    /** An answer was adopted: comments and questions are reloaded. */
    data class AdoptSuccess(val reload: Boolean) : CommentAction

    data class DelFailed(val message: String?) : CommentAction

    data class DelCommentResult(val removal: CommentRemoval, val isCanDel: Boolean) : CommentAction

    data class DelReplyResult(val removal: ReplyRemoval, val isCanDel: Boolean) : CommentAction

    data class CommentVisible(val action: ActionDto) : CommentAction

    data class ReplyVisible(val action: ActionDto) : CommentAction

    /** A null message shows the default toast. */
    data class Toast(val message: String?) : CommentAction

    data class HotCommentResult(val comment: ForumCommentItemBean, val isHot: Boolean) : CommentAction

    data class TopCommentResult(val comment: ForumCommentItemBean, val isTop: Boolean) : CommentAction

    data class TopReplyResult(val reply: ForumCommentItemBean.TopReplyDtosBean, val isTop: Boolean) : CommentAction
}
