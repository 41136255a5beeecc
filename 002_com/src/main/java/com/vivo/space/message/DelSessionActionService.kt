/*
 * ARouter-routed service at /app/delMsgListActionService that implements two deletion interfaces
 * by delegating to MessageSessionListHelper. Handling a session removes that session's actions,
 * and a time-section update removes the actions of a message type. init needs no setup.
 */
package com.vivo.space.message

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.messagecenter.IDeLMsgCenterInfoActionService
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.utils.IDeLSessionActionService

@Route(path = "/app/delMsgListActionService")
class DelSessionActionService : IDeLSessionActionService, IDeLMsgCenterInfoActionService {
    override fun init(context: Context?) {
        //nothing
    }

    override fun handleSessionAction(session: Session) {
        MessageSessionListHelper.delActionsForSession(session)
    }

    override fun updateTimeSection(msgType: Long) {
        MessageSessionListHelper.delActionOfMsgType(msgType)
    }
}
