/*
 * Turns the upload result of one picture message into a status update and reports for the local
 * row it belongs to. onSendComplete first shows an error toast for the response code, then updates
 * the stored message, then sends a trace event and a send result report.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.db.Message
import com.vivo.space.forum.utils.ForumExtend
import app.stats.VivoDataReportUtils
import media.data.MediaResponseData

class PicMessageCallback(
    private val keyId: Long,
    private val startTime: Long,
    private val message: Message,
    private val model: SessionDetailViewModel
) {

    fun onSendComplete(response: MediaResponseData) {
        model.showErrToast(response.code, false)
        ForumExtend.logD("sendPictureMessage onComplete: ${response.message} ", "SessionDetailViewModel")
        val toUser = message.toUser
        val code: Int = response.code
        // Each flag is set by its own response code: for example, code 14 sets only
        // isBlockedToFail, and code 0 sets isImSdkHandler. The upper-limit hint reads
        // response.type, not the code.
        SessionDetailViewModel.updateSendMsg(
            model,
            message,
            uploadFileResponse = response,
            keyId = keyId,
            status = toUser,
            isImSdkHandler = code == 0,
            isBlockedToFail = code == 14,
            remoteImmediateReceived = code == 13,
            isUserHighRisk = code == 22,
            isShowUpperLimitHint = response.type == 10,
            isShowUpperLimitFailed = code == 31
        )
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "220|000|88|077",
            null
        )
        // The fourth argument is "2" here, while TextMessageCallback passes "1".
        SessionDetailViewModel.reportSendResult(
            startTime,
            "",
            "",
            "2",
            "1",
            message.fromUser,
            message.toUser
        )
    }
}
