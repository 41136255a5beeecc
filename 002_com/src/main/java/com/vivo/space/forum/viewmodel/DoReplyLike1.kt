/*
 * Sends a like or unlike for one reply and always publishes an ActionDto to the model's
 * favoriteEvent; its forumBaseBean is null when the request threw.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCommentAndReplyDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend

suspend fun InterActionViewModel.doReplyLike1(tid: String, model: InterActionViewModel, isLike: Boolean, replyId: String, avatarUrl: String, userType: Int) {
    var result: ForumBaseBean?
    try {
        val service = ForumKotlinApiService.ServiceFactory.createBbsService()
        val request = ForumCommentAndReplyDoLikeRequestBean(
            tid = tid,
            type = model.getOperationType(isLike),
            id = replyId
        )
        result = service.doReplyLike(request)
    } catch (e: Exception) {
        result = null
    }
    // The avatar toast appears only on code 0 when isLike is false and avatarUrl is non-empty; for
    // example, isLike=false with avatarUrl="" shows nothing.
    if (result != null && result.code == 0) {
        if (!isLike && avatarUrl.length > 0) {
            ForumExtend.showLikeToast(userType, avatarUrl)
        }
    }
    val actionDto = ActionDto(
        id = replyId,
        type = ActionType.REPLY,
        forumBaseBean = result,
        isLike = isLike
    )
    model.favoriteEvent.value = actionDto
}
