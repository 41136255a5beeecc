package com.vivo.space.forum.detail.input

import forum.delegate.CommentUiDto
import forum.delegate.CommentReplyEntity

/**
 * Result of publishing a comment or a reply from the post detail input. data is the new list row,
 * null when the request failed or gave no detail; isBlocked marks a publish intercepted by the
 * server (code 16001).
 */
sealed class PublishResult {
    data class CommentPublishResult(
        val data: CommentUiDto?,
        val isSuccess: Boolean,
        val message: String?,
        val tid: String,
        val isBlocked: Boolean,
    ) : PublishResult()

    data class ReplyPublishResult(
        val data: CommentReplyEntity?,
        val isSuccess: Boolean,
        val message: String?,
        val tid: String,
        val isBlocked: Boolean,
    ) : PublishResult()
}
