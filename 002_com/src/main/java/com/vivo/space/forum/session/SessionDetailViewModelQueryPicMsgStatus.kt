/*
 * Copies each spec's level, keyed by its family as md5, into the checkStatus of matching messages
 * in memory and in the database. It collects the changed messages into resultList and posts that
 * list, even for null input.
 */
package com.vivo.space.forum.session

import com.vivo.space.forum.db.Message
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import text.style.ExtendedStyleSpec

internal suspend fun SessionDetailViewModel.queryPicMsgStatus(verifyFileInfoList: List<ExtendedStyleSpec>?, resultList: MutableList<Message>) {
    verifyFileInfoList?.forEach {
        val messagekList = ForumPersonalMessageHelper.getDatabase().messageDao().getMessagesByMd5(it.family)
        messagekList.forEach { message ->
            if (it.level != message.picMessage?.checkStatus) {
                message.picMessage?.checkStatus = it.level
                resultList.add(message)
                ForumPersonalMessageHelper.getDatabase().messageDao().updatePicStatus(it.level, it.family)
            }
        }
    }
    sendMsgLiveData.value = resultList
}
