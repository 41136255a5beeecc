/*
 * Chain step that fills in the wrapper's totalMessageCount on the IO dispatcher. With no forum
 * session id it counts by message key in MessageDbHelper; otherwise it counts the forum session's
 * messages for the current ssoId. For a forum session it also fills a missing unread count. It
 * then passes the chain to the next handler.
 */
package com.vivo.space.message.chain

import account2.UserInfoManager
import com.amap.api.col._2sl.e5_2
import com.vivo.space.forum.utils.ForumPersonalMessageHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import messagedb.MessageDbHelper

class TotalMessageHandler : ChainHandler() {
    override suspend fun handle(chain: HandlerChain) {
        withContext(Dispatchers.IO){
            if(chain.wrapper.forumSessionId.isEmpty()){
                chain.wrapper.totalMessageCount = MessageDbHelper.getInstance().queryMessageCount(chain.wrapper.messageKey)
            }else{
                chain.wrapper.totalMessageCount = ForumPersonalMessageHelper.getDatabase().messageDao().getMessageCount(chain.wrapper.forumSessionId, UserInfoManager.getInstance().ssoId)
            }
            e5_2.a("TotalMessageHandler","chain.wrapper.mTotalMessageCount = ${chain.wrapper.totalMessageCount}")
            // The unread count is looked up only when it is not already positive and a forum
            // session exists. A missing session gives 0.
            if(chain.wrapper.unreadOfficePrivateNumber <= 0 && chain.wrapper.forumSessionId.isNotEmpty()){
                chain.wrapper.unreadOfficePrivateNumber = ForumPersonalMessageHelper.getDatabase().sessionDao().getSession(chain.wrapper.forumSessionId, UserInfoManager.getInstance().ssoId)?.unreadCount ?: 0
                e5_2.a("TotalMessageHandler","chain.wrapper.mUnreadOfficePrivateNumber = ${chain.wrapper.unreadOfficePrivateNumber}")
            }
            // Runs inside withContext, so the next handler starts on the IO dispatcher.
            handleNext(chain)
        }
    }
}
