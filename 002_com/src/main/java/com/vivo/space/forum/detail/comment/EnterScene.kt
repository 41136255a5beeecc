package com.vivo.space.forum.detail.comment

/**
 * What the post detail page opens on, as [PaginationViewModel.onFirstPageData] resolves it from
 * [EnterSceneParams]: a vote, a located reply or comment, plain comment loading, or the comment
 * area after an outside jump.
 */
sealed interface EnterScene

class ScrollToVoteScene(val voteId: String?) : EnterScene

class LocateReplyScene(commentId: String?, replyId: String?) : EnterScene {
    val commentId: String = commentId.orEmpty()
    val replyId: String = replyId.orEmpty()
}

class LocateCommentScene(commentId: String?) : EnterScene {
    val commentId: String = commentId.orEmpty()
}

object LoadCommentsScene : EnterScene

object ScrollToCommentAreaScene : EnterScene

/** The page's extras that decide the [EnterScene]. */
data class EnterSceneParams(
    val voteId: String?,
    val locComment: String?,
    val locReply: String?,
    val gotoFromDL: String?,
    val gotoThread: Boolean,
)
