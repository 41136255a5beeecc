package com.vivo.space.forum.detail.comment

import com.vivo.space.forum.entity.ForumCommentItemBean

/** Adoption results of [CommentViewModel]: an adopted comment or reply is topped. */
sealed class CommentEvent {
    data class CommentAdopted(val comment: ForumCommentItemBean) : CommentEvent()

    data class ReplyAdopted(val reply: ForumCommentItemBean.TopReplyDtosBean) : CommentEvent()

    data class AdoptFailed(val message: String?) : CommentEvent()
}
