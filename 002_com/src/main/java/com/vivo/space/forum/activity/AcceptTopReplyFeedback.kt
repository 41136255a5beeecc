/*
 * Sends the accept request for a reply, then updates the post detail list so nothing else can be
 * accepted and the accepted comment is redrawn. It reports a trace event, calls
 * forumAcceptFeedback, and on success posts false to the question status bus before editing items.
 */
package com.vivo.space.forum.activity

import app.stats.VivoDataReportUtils
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto

suspend fun ForumPostDetailListActivity.acceptTopReplyFeedback(
    dto: CommentUiDto, firstCommentPos: Int, clickPos: Int
) {
    VivoDataReportUtils.reportTraceImmediateEvent(
        1,
        "009|033|01|077",
        hashMapOf("comment_id" to dto.commentDto.id, "tid" to dto.tid)
    )
    val service = ForumKotlinApiService.ServiceFactory.createBbsService()
    val requestBean = ForumViewUtils.AcceptFeedbackRequestBean(
        dto.tid,
        dto.commentDto.id.toLong(),
        4
    )
    val response = service.forumAcceptFeedback(requestBean)

    if (response.isSuccess()) {
        LiveDataBus.getInstance().with("AdoptSuccessUpdateQuestionStatus")
            .postValue(false)
        // Both positions are only range-checked against items; if either is out of range, the list
        // is left unchanged even though the request succeeded.
        if (ForumExtend.isValidIndex(firstCommentPos, items) && ForumExtend.isValidIndex(clickPos, items)) {

            items.forEach {
                (it as? CommentUiDto)?.commentDto?.canAccept = false
                (it as? CommentReplyEntity)?.topReplyDtoBean?.canAccept = false
            }
            markFeedBackAccepted()
            dto.commentDto.acceptStatus = 1
            dto.commentDto.canAccept=false
            refreshCommentItem(dto.commentDto)
        }
    }
    // An error shows its toast text when one is given and is always logged with its message and
    // code.
    response.error?.takeIf {
        response.hasError()
    }?.let {
        it.toast?.let { toast ->
            ForumExtend.showToast(
                this,
                toast
            )
        }
        LogUtils.error("ForumPostDetailListActivity", "forumAcceptFeedback error:" + it.message + " code:" + it.code)
    }
}
