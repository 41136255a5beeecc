/*
 * Works like the picture path, but for text. It inserts the message, stores the returned row id in
 * msg, and emits an UpdateStatusBean with that id and the list position. It then sends msgContent
 * with a TextMessageCallback that carries the same id.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.viewModelScope
import com.vivo.im.conversation.MessageSender
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch

fun SessionDetailViewModel.sendTextMessage(
    msg: Message,
    position: Int,
    conversion: MessageSender?,
    startTime: Long
) {
    viewModelScope.launch {
        val instance = PersonalMessageRoomDatabase.getInstance(BaseApplication.instance).messageDao
        val keyId = instance.insertMessage(msg)
        ForumExtend.logD("sendTextMessage  keyId = $keyId", "SessionDetailViewModel")
        msg.id = keyId
        downloadFlow.emit(SessionDetailViewModel.UpdateStatusBean(keyId, msg, 0, position))
        // A null sender skips sending and calls onSendTextMessageFailed right away, with
        // isImSdkHandler true.
        conversion?.sendTextMessage(
            msg.msgContent,
            TextMessageCallback(keyId, startTime, msg, this@sendTextMessage)
        ) ?: onSendTextMessageFailed(true, startTime, keyId, msg, null, true)
    }
}
