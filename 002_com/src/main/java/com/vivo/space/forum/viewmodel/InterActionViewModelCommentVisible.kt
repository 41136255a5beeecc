/*
 * Same flow as commentReplyVisible but for a comment: the request carries tid, commentId and
 * replyId, and on success fansEvent gets an ActionDto keyed by commentId with type COMMENT.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCommentVisiableRequestBean
import app.dimen.ResourceUtils

internal suspend fun InterActionViewModel.commentVisible(tid: String, commentId: String, replyId: String) {
    // There is no catch around the request, so a thrown error leaves messageData and fansEvent
    // untouched and reaches the calling coroutine.
    val apiResponse = ForumKotlinApiService.ServiceFactory.createBbsService().commentVisiable(
        ForumCommentVisiableRequestBean(
            tid,
            commentId,
            replyId,
        )
    )
    if (apiResponse.isSuccess) {
        messageData.value = ResourceUtils.getString2(R.string.space_forum_detail_operate_success)
        fansEvent.value = ActionDto(commentId, ActionType.COMMENT)
    }
    if (apiResponse.error != null && apiResponse.hasError()) {
        messageData.value = ResourceUtils.getString2(R.string.space_forum_examine_post_not_passed)
    }
}
