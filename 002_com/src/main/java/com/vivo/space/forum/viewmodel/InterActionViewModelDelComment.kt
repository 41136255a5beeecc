/*
 * Deletes a comment or sends it to audit, as isCanDel selects, then publishes the outcome on
 * followEvent for the screen to act on.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumDelAndAuditCommentRequestBean

internal suspend fun InterActionViewModel.delComment(tid: String, commentId: String, isCanDel: Boolean) {
    // A thrown request error becomes null, so followEvent is still set and observers must treat a
    // null bean as failure.
    val forumBaseBean = try {
        if (isCanDel) {
            ForumKotlinApiService.ServiceFactory.createBbsService().delComment(
                ForumDelAndAuditCommentRequestBean(
                    tid,
                    commentId
                )
            )
        } else {
            ForumKotlinApiService.ServiceFactory.createBbsService().auditComment(
                ForumDelAndAuditCommentRequestBean(
                    tid,
                    commentId
                )
            )
        }
    } catch (e: Exception) {
        null
    }
    followEvent.value =
        ActionDto(commentId, ActionType.COMMENT, forumBaseBean, isLike = false, isCollect = false, isCanDel = isCanDel)
}
