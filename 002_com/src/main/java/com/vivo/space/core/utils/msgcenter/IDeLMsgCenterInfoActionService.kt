/*
 * Declares an ARouter provider that marks one message-center message as read by its id.
 */
package com.vivo.space.core.utils.msgcenter

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeLMsgCenterInfoActionService : IProvider {
    fun markMessageRead(msgId: Long)
}
