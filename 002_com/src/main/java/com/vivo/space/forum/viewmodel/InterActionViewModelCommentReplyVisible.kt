/*
 * Asks the forum service to change a reply's visibility and reports the result through the view
 * model: a message text, plus an ActionDto on likeEvent when the call succeeds.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCommentVisiableRequestBean
import app.dimen.ResourceUtils

internal suspend fun InterActionViewModel.commentReplyVisible(tid: String, commentId: String, replyId: String) {
    val apiResponse = ForumKotlinApiService.ServiceFactory.createBbsService().commentReplyVisiable(
        ForumCommentVisiableRequestBean(
            tid,
            commentId,
            replyId,
        )
    )
    if (apiResponse.isSuccess) {
        messageData.value = ResourceUtils.getString2(R.string.space_forum_detail_operate_success)
        likeEvent.value = ActionDto(
            replyId,
            ActionType.REPLY
        )
    }
    // This is checked apart from isSuccess, so if both held, the error text replaces the success
    // text.
    if (apiResponse.error != null && apiResponse.hasError()) {
        messageData.value = ResourceUtils.getString2(R.string.space_forum_examine_post_not_passed)
    }
}
