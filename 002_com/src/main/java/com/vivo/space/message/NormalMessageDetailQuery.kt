package com.vivo.space.message

import account2.UserInfoManager
import com.vivo.space.component.messagecenter.MessageCenterInfo
import com.vivo.space.forum.db.OfficialMessage
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import messagecenter.MessageCenterHelper

/**
 * Loads the messages of the detail page. An official account (ruleName holds its openId) reads
 * its messages for the current user from the official message table; any other session reads the
 * message centre's messages of the session titled titleKeyword. The rows go to excludeList and
 * detailContents, their count to startTime and the unread count among them to endTime. Reads the
 * database: not on the main thread.
 */
suspend fun MessageFilterRule.queryAllDetailMessage() {
    val messages: List<Any> = if (ruleName.isNotEmpty()) {
        ForumPersonalMessageHelper.getOfficialMessageDao()
            .getAllForUser(ruleName, UserInfoManager.getInstance().openId.orEmpty())
            .filterNotNull()
    } else {
        MessageCenterHelper.queryMessages(titleKeyword, false, true).filterNotNull()
    }
    val unread = messages.count {
        (it is OfficialMessage && it.msgRead == 0) || (it is MessageCenterInfo && it.isRead == 0)
    }
    @Suppress("UNCHECKED_CAST")
    val rows = excludeList as ArrayList<Any?>
    rows.clear()
    rows.addAll(messages)
    @Suppress("UNCHECKED_CAST")
    val shown = detailContents as ArrayList<Any?>
    shown.clear()
    shown.addAll(messages)
    startTime = messages.size
    endTime = unread
}
