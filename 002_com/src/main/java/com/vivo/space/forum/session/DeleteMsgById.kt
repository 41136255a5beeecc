/*
 * Deletes a stored message by id, then sets the current user's session with otherOpenId to the id
 * and timestamp of the message that getConversation returns. If that lookup throws, the session is
 * deleted instead; a null conversation or a missing session ends the call early.
 */
package com.vivo.space.forum.session

import account2.UserInfoManager
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper

suspend fun deleteMsgById(id: Long, otherOpenId: String) {
    ForumPersonalMessageHelper.database.messageDao().deleteById(id)
    // The lookup runs after the delete, so it cannot return the removed message.
    val conversation = try {
        ForumPersonalMessageHelper.database.messageDao()
            .getConversation(otherOpenId, UserInfoManager.getInstance().openId)
    } catch (e: Exception) {
        // 查询失败时删除该会话
        ForumPersonalMessageHelper.getSessionDao().deleteSessionByOpenIds(otherOpenId, UserInfoManager.getInstance().openId)
        return
    } ?: return
    val sessionDao = ForumPersonalMessageHelper.getSessionDao()
    val session =
        sessionDao.getSessionForCurrentUser(otherOpenId) ?: return
    session.lastMsgId = conversation.id
    session.updateTime = conversation.timeStamp
    sessionDao.updateSession(session)
    ForumExtend.handleRouteType("deleteMsgById() update session  = $session", "SessionDetailViewModel", "i")
}
