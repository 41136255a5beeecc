/*
 * Handles the result of sending an app message through the IM SDK: failure is logged with the
 * error's errMsg, success only with a fixed line, both under the SessionDetailViewModel tag.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.utils.ForumExtend
import im.callback.SendCallback
import im.message.BaseMessage
import im.message.ChatMessage

class AppMessageCallback : SendCallback {
    override fun onFailure(error: BaseMessage) {
        android.support.v4.media.f_2.c("sendAppMessage failed = ", error.errMsg, "SessionDetailViewModel")
    }

    override fun onMessage(result: ChatMessage) {
        ForumExtend.logD("sendAppMessage success", "SessionDetailViewModel")
    }
}
