/*
 * Declares an ARouter provider interface with one method that receives a Long time.
 */
package com.vivo.space.component.messagecenter

import com.alibaba.android.arouter.facade.template.IProvider

interface IDeLMsgCenterInfoActionService : IProvider {
    fun updateTimeSection(time: Long)
}
