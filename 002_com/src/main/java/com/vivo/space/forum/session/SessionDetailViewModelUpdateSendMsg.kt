/*
 * Records the outcome of one outgoing message. It first derives a send status and a server id, and
 * for type 4 also a PicMessage built from the media response. It then emits an UpdateStatusBean on
 * downloadFlow so observers can refresh the message at once. Only after that, under the shared
 * ForumPersonalMessageHelper mutex, does it write the message row and insert or update the session
 * row so its lastMsgId points at keyId.
 */
package com.vivo.space.forum.session

import account2.UserInfoManager
import api.model.ForumMessage
import media.data.MediaResponseData
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.PicMessage
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.sync.withLock

/**
 * isCheckFailed still gives status 1, but only isSendSuccess copies the picture data and server id
 * into the message and resets its code to 0. The four flag booleans each set a messageCode.
 */
suspend fun SessionDetailViewModel.updateSendMsg(
    isSendSuccess: Boolean,
    isCheckFailed: Boolean,
    msg: Message,
    mediaRspData: MediaResponseData?,
    imMsg: ForumMessage?,
    keyId: Long,
    isBlocked: Boolean,
    isUserRisk: Boolean,
    isMessageUpperLimit: Boolean,
    isMessageUpperLimitFailed: Boolean,
    otherOpenId: String
) {
    // send status: 1 = sent, 2 = failed
    val isSend = if (isSendSuccess || isCheckFailed) 1 else 2
    // Stays 0 for message types other than 1 and 4, and whenever the response the type relies on
    // is null.
    var serverId = 0L
    var picMsg: PicMessage? = null

    when (msg.type) {
        1 -> {
            // Text messages use the IM message's timestamp as their server id; a null imMsg or
            // null timestamp leaves 0.
            serverId = (imMsg?.timestamp ?: 0)
            ForumExtend.handleVideoRoute("updateSendMsg  textMsg", TAG)
        }
        4 -> {
            serverId = mediaRspData?.serverMsgId ?: 0
            // The send result carries one file url (thumb, compressed and original alike), its md5
            // and name; the sizes are not in it, so they stay 0.
            val url = mediaRspData?.content?.url ?: ""
            val md5 = mediaRspData?.content?.fileMd5 ?: ""
            val compressUrl = mediaRspData?.content?.url ?: ""
            val originUrl = mediaRspData?.content?.url ?: ""
            val fileName = mediaRspData?.content?.fileName ?: ""
            val oriWidth = 0
            val oriHeight = 0
            val compressWidth = 0
            val compressHeight = 0
            val newPic = PicMessage(
                fileMd5 = md5,
                thumbUrl = url,
                originUrl = originUrl,
                compressUrl = compressUrl,
                fileName = fileName,
                height = compressHeight,
                width = compressWidth,
                originHeight = oriHeight,
                originWidth = oriWidth
            )

            ForumExtend.handleVideoRoute(
                "updateSendMsg  picMsg md5 = ${newPic.fileMd5} " +
                        " url = ${newPic.compressUrl} fileName = ${newPic.fileName}", TAG
            )

            picMsg = newPic
        }
    }

    ForumExtend.handleVideoRoute("updateSendMsg msg ServerId = $serverId  keyId = $keyId send status = $isSend", TAG)

    // keyId is written into msg before emitting, so the bean's message and the row stored later
    // carry the same id.
    msg.id = keyId
    // The status is emitted outside the lock, so observers get it even while another writer holds
    // the mutex. The database write happens afterwards.
    downloadFlow.emit(
        SessionDetailViewModel.UpdateStatusBean(
            keyId,
            msg,
            isSend,
            isBlockedToFail = isBlocked,
            isUserHighRisk = isUserRisk,
            isShowUpperLimitHint = isMessageUpperLimit,
            isShowUpperLimitFailed = isMessageUpperLimitFailed
        )
    )
    // All database work below runs under one shared mutex, which serialises it with any other code
    // holding that lock.
    ForumPersonalMessageHelper.mutex.withLock {
        ForumExtend.handleVideoRoute("send msg mutex in", TAG)
        lateinit var newSession: Session
        ForumPersonalMessageHelper.mDatabase.messageDao().apply {
            msg.sendStatus = isSend
            // The checks run in order and later ones overwrite earlier ones. For example, success
            // with isMessageUpperLimit true stores status 1 and the server id, then code 0 is
            // replaced by 10. If blocked and risk are both true, 22 wins over 14.
            if (isSendSuccess) {
                msg.picMessage = picMsg
                msg.serverMsgId = serverId
                msg.messageCode = 0
            }
            if (isBlocked) {
                msg.messageCode = 14
            }
            if (isUserRisk) {
                msg.messageCode = 22
            }
            if (isMessageUpperLimit) {
                msg.messageCode = 10
            }
            if (isMessageUpperLimitFailed) {
                msg.messageCode = 31
            }
            updateMessage(msg)
        }
        val otherOpenIdNew = otherOpenId
        // officialSessionFlag is 1 only for ids that hasOpenId accepts; it is used only when a new
        // session is created.
        val officialSessionFlag = if (MessageSessionEnumUtil.hasOpenId(otherOpenIdNew)) {
            1
        } else {
            0
        }
        var session: Session? = null
        // For ids accepted by hasOpenId, a miss on the current-user lookup falls back to a lookup
        // by the other open id alone. Other ids use only the current-user lookup.
        if (MessageSessionEnumUtil.hasOpenId(otherOpenIdNew)) {
            session = ForumPersonalMessageHelper.mDatabase.sessionDao().getSessionForCurrentUser(otherOpenIdNew)
            if (session == null) {
                session = ForumPersonalMessageHelper.mDatabase.sessionDao().findSessionByOtherOpenId(otherOpenIdNew)
            }
        } else {
            session = ForumPersonalMessageHelper.mDatabase.sessionDao().getSessionForCurrentUser(otherOpenIdNew)
        }
        // With no session found, a new one is inserted under the current user's open id. Otherwise
        // the existing row keeps its fields, and only lastMsgId and updateTime move to this
        // message.
        if (session == null) {
            newSession = Session()
            newSession.updateTime = System.currentTimeMillis()
            newSession.otherOpenId = otherOpenIdNew
            newSession.lastMsgId = keyId
            newSession.myOpenId = UserInfoManager.getInstance().openId
            newSession.officialSessionFlag = officialSessionFlag

            ForumPersonalMessageHelper.mDatabase.sessionDao().insertSession(newSession)
            ForumExtend.handleRouteType("updateSendMsg() insert session  = $newSession", TAG, "i")
        } else {
            session.lastMsgId = keyId
            session.updateTime = System.currentTimeMillis()
            ForumPersonalMessageHelper.mDatabase.sessionDao().updateSession(session)
            ForumExtend.handleRouteType("updateSendMsg() update session  = $session", TAG, "i")
        }
        ForumExtend.handleVideoRoute("send msg mutex out", TAG)
    }
}

/**
 * File-private tag passed to every log call in this file.
 */
private const val TAG = "SessionDetailViewModel"
