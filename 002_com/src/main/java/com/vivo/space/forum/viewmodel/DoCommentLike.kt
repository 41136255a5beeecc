/*
 * Sends a comment like or unlike and always publishes the outcome on dislikeEvent as an ActionDto
 * keyed by commentId, including when the request failed and the result is null. A like toast is
 * shown only on success.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCommentAndReplyDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend

internal suspend fun InterActionViewModel.doCommentLike(
    tid: String,
    isLike: Boolean,
    commentId: String,
    avatarUrl: String,
    userType: Int,
) {
    var result: ForumBaseBean? = null
    try {
        val bean = ForumCommentAndReplyDoLikeRequestBean(tid, getOperationType(isLike), commentId)
        result = ForumKotlinApiService.ServiceFactory.createBbsService().doCommentLike(bean)
    } catch (e: Exception) {
        // a failed request is reported as a missing result
    }
    if (result != null) {
        if (result.code == 0) {
            // The toast appears only when a like is being added (isLike false) and an avatar URL
            // is present.
            if (!isLike && avatarUrl.isNotEmpty()) {
                ForumExtend.showLikeToast(userType, avatarUrl)
            }
        }
    }
    // Runs on success, server error and exception alike, so observers must handle a null result.
    dislikeEvent.value = ActionDto(commentId, ActionType.COMMENT, result, isLike = isLike)

}
