/*
 * Registers this notification service at the ARouter path "/app/notification". It forwards each
 * dispatched id to FakeNotificationHelper.
 */
package com.vivo.space.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vivo.space.component.arouter.AppNotificationRouterService
import com.vivo.space.message.FakeNotificationHelper

@Route(path = "/app/notification")
class NotificationRouterServiceImpl : AppNotificationRouterService {
    /**
     * Does nothing with the context.
     */
    override fun init(context: Context?) {
    }

    override fun dispatchNotification(id: Long) {
        FakeNotificationHelper.handleFakeNotifications(id)
    }
}
