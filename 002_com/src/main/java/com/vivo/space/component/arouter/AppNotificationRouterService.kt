/*
 * ARouter provider contract for dispatching a notification given a Long time.
 */
package com.vivo.space.component.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface AppNotificationRouterService : IProvider {
    fun dispatchNotification(time: Long)
}
