/*
 * Reply counterpart of delComment: isCanDel picks delReply or auditReply, and the outcome goes to
 * blockEvent keyed by replyId.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumDelAndAuditReplyRequestBean

internal suspend fun InterActionViewModel.delReply(tid: String, commentId: String, replyId: String, isCanDel: Boolean) {
    val forumBaseBean = try {
        if (isCanDel) {
            ForumKotlinApiService.ServiceFactory.createBbsService().delReply(
                ForumDelAndAuditReplyRequestBean(
                    tid,
                    commentId,
                    replyId
                )
            )
        } else {
            ForumKotlinApiService.ServiceFactory.createBbsService().auditReply(
                ForumDelAndAuditReplyRequestBean(
                    tid,
                    commentId,
                    replyId
                )
            )
        }
    } catch (e: Exception) {
        null
    }
    // Set on every path, even when the request threw; forumBaseBean is then null, and isCanDel is
    // passed on so observers can tell a delete from an audit.
    blockEvent.value = ActionDto(replyId, ActionType.REPLY, forumBaseBean, isLike = false, isCollect = false, isCanDel = isCanDel)
}
