/*
 * Saves the text typed for a conversation as a draft on that conversation's Session row for the
 * signed-in user. A missing row is created only when there is text to keep. An existing row has
 * its draft overwritten, empty text included, and is written back through insertSession.
 */
package com.vivo.space.forum.session

import account2.UserInfoManager
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper

/**
 * 更新数据库草稿
 */
internal suspend fun updateUnSendText(otherOpenId: String, msgText: String) {
    val dao = ForumPersonalMessageHelper.getDatabase().sessionDao()
    var orginSession = dao.getSessionForCurrentUser(otherOpenId)

    if (orginSession == null) { // 尚无会话记录
        // With no session and empty text there is nothing to store, so no row is made.
        if (msgText.isEmpty()) {
            return
        }

        orginSession = Session()
        orginSession.updateTime = System.currentTimeMillis()
        orginSession.otherOpenId = otherOpenId
        orginSession.msgDraft = msgText
        orginSession.myOpenId = UserInfoManager.getInstance().openId
        ForumPersonalMessageHelper.getDatabase().sessionDao().insertSession(orginSession)
        ForumExtend.handleRouteType("updateUpSendText() insert session  = $orginSession", "SessionDetailViewModel", "i")
    } else { // 已有会话记录，更新草稿
        ForumPersonalMessageHelper.getDatabase().sessionDao()
            .run {
                orginSession.msgDraft = msgText
                // updateTime is left as it was here, unlike the new-row path, which stamps the
                // current time.
                insertSession(orginSession)
                ForumExtend.handleRouteType("updateUpSendText() insert session  = $orginSession", "SessionDetailViewModel", "i")
            }
    }
}
