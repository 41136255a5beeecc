/*
 * Chain step that loads stored messages on the IO dispatcher. With no forum session id it queries
 * MessageDbHelper by message key; otherwise it reads the session's list from the forum message
 * DAO. It replaces the wrapper's readMessageList with the result and adds the number of loaded
 * messages to readMessageCount.
 */
package com.vivo.space.message.chain

import com.amap.api.col._2sl.e5_2
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messagedb.MessageDbHelper

class ReadMessageHandler : ChainHandler() {
    override suspend fun  handle( chain: HandlerChain) {
        withContext(Dispatchers.IO){
            e5_2.a(TAG,"start read readMessageList")
            val readMessageList = if (chain.wrapper.forumSessionId.isEmpty()) {
                MessageDbHelper.getInstance().queryMessages(false, chain.wrapper.messageKey)
            } else {
                val messageDao = ForumPersonalMessageHelper.getDatabase().messageDao()
                messageDao.getMessageList(chain.wrapper.forumSessionId, 1, Int.MAX_VALUE)
            } ?: mutableListOf()
            chain.wrapper.readMessageList.clear()
            e5_2.a(TAG," readMessageList size = ${readMessageList.size}")
            if (readMessageList.isNotEmpty()) {
                chain.wrapper.readMessageList.addAll(readMessageList)
                // The count is added to, not replaced. For example, a count of 3 and 5 loaded
                // messages gives 8, while the list holds only these 5.
                chain.wrapper.readMessageCount = chain.wrapper.readMessageCount + readMessageList.size
            }
            throw Exception("UPDATE_READ_MESSAGE_EXCEPTION")
        }
    }

    companion object {
        private const val TAG = "ReadMessageHandler"
    }
}
