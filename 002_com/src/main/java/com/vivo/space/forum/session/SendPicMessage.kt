/*
 * Stores an outgoing picture message, announces its row to the UI, then hands the picture to the
 * IM sender with a PicMessageCallback. The row id from insertMessage is written into msg and the
 * callback before sending, so later updates target the same row.
 */
package com.vivo.space.forum.session

import androidx.lifecycle.viewModelScope
import com.vivo.im.conversation.MessageSender
import com.vivo.space.forum.db.Message
import com.vivo.space.forum.db.PersonalMessageRoomDatabase
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import kotlinx.coroutines.launch

fun SessionDetailViewModel.sendPicMessage(
    msg: Message,
    position: Int,
    conversion: MessageSender?,
    startTime: Long
) {
    viewModelScope.launch {
        // A message without picMessage is neither stored nor sent.
        msg.picMessage?.also { pic ->
            val instance = PersonalMessageRoomDatabase.getInstance(BaseApplication.instance).messageDao
            val keyId = instance.insertMessage(msg)
            ForumExtend.logD("sendPicMessage  keyId = $keyId", "SessionDetailViewModel")
            msg.id = keyId
            downloadFlow.emit(SessionDetailViewModel.UpdateStatusBean(keyId, msg, 0, position))
            // When the sender is null, the message fails at once through onSendTextMessageFailed,
            // with isImSdkHandler false and no SDK error.
            conversion?.sendPicMessage(
                pic.fileName,
                pic.isOrigin,
                PicMessageCallback(
                    keyId,
                    startTime,
                    msg,
                    this@sendPicMessage
                )
            ) ?: onSendTextMessageFailed(
                false,
                startTime,
                keyId,
                msg,
                null,
                true
            )
        }
    }
}
