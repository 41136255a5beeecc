/*
 * Adopts a reply as the accepted answer to a post and updates the list to match. A stats event is
 * sent first, then the forum service is asked to accept the reply. On success, the question status
 * is posted on the bus, the reply is marked accepted and every list item loses its accept option.
 * The activity is then told about the adopted reply. Any error the response carries is shown as a
 * toast and logged. The function suspends on the network call, so it must run in a coroutine.
 */
package com.vivo.space.forum.activity

import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import app.stats.VivoDataReportUtils

suspend fun adoptTopComment(commentDto: CommentReplyEntity, activity: ForumPostDetailListActivity) {
    val commentId = commentDto.topReplyDtoBean.id
    val tid = commentDto.tid

    // The report fires before the request, so it is sent even when the adoption later fails.
    VivoDataReportUtils.reportTraceImmediateEvent(
        1,
        "009|033|01|077", hashMapOf(
            "comment_id" to commentId,
            "tid" to tid
        )
    )
    val service = ForumKotlinApiService.ServiceFactory.createBbsService()
    var commentReplyEntity = commentDto
    val response: BaseAPIResult<Any> = service.forumAcceptFeedback(ForumViewUtils.AcceptFeedbackRequestBean(
        commentDto.tid,
        commentDto.topReplyDtoBean.commentId.toLong(),
        commentDto.topReplyDtoBean.id.toLong()
    ))
    if (response.isSuccess()) {
        // 更改ui
        LiveDataBus.getInstance().getChannel("AdoptSuccessUpdateQuestionStatus").postValue(false)
        // commentReplyEntity is the same object as commentDto, so the passed entity itself is
        // marked accepted.
        commentReplyEntity.topReplyDtoBean.acceptStatus = 1
        // After one adoption, canAccept is cleared on every CommentUiDto and CommentReplyEntity in
        // the list, not only on this comment's items.
        ForumPostDetailListActivity.getItems(activity).forEach {
            if (it is CommentUiDto) {
                it.commentDto.canAccept = false
            }
            if (it is CommentReplyEntity) {
                it.topReplyDtoBean.canAccept = false
            }
        }
        ForumPostDetailListActivity.onAdoptedCommentUpdated(activity, commentReplyEntity.topReplyDtoBean)
    }

    // The toast and the log run on success or failure, but only when hasError() is true and an
    // error object is present.
    val toast = response.error?.takeIf { response.hasError() }?.toast
    if (toast != null) {
        ForumExtend.showToast(activity, toast)
    }
    response.error?.takeIf { response.hasError() }?.let {
        LogUtils.error(
            "ForumPostDetailListActivity",
            "forumAcceptFeedback error:${it.message} code:${it.code}"
        )
    }

}
