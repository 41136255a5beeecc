/*
 * Keeps the local row id, start time and message of one text send, so the IM SDK's result can
 * update that row. On failure, the SDK error goes to onSendTextMessageFailed. On success, the row
 * is updated with the returned chat message, and then a trace event and a send result report are
 * sent.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.db.Message
import com.vivo.space.forum.utils.ForumExtend
import app.stats.VivoDataReportUtils
import im.callback.SendCallback
import im.message.BaseMessage
import im.message.ChatMessage

class TextMessageCallback(
    private val keyId: Long,
    private val startTime: Long,
    private val message: Message,
    private val model: SessionDetailViewModel
) : SendCallback {
    override fun onFailure(error: BaseMessage) {
        model.onSendTextMessageFailed(isImSdkHandler = true, startTime, keyId, message, error, false)
    }

    override fun onMessage(result: ChatMessage) {
        ForumExtend.logD("sendTextMessage success  keyId = $keyId", "SessionDetailViewModel")
        val toUser = message.toUser
        // Unlike the picture path, the upper-limit hint comes from the returned message having
        // priority 10, and no block or risk flags are passed.
        SessionDetailViewModel.updateSendMsg(
            model,
            message,
            imMsg = result,
            keyId = keyId,
            status = toUser,
            isImSdkHandler = true,
            isShowUpperLimitHint = result.priority == 10
        )
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "220|000|88|077",
            null
        )
        SessionDetailViewModel.reportSendResult(
            startTime,
            "",
            "",
            "1",
            "1",
            message.fromUser,
            message.toUser
        )
    }
}
