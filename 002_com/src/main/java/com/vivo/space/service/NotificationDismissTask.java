package com.vivo.space.service;

import app.componentutil.BaseNotificationHelper;

/**
 * Removes the publish notification (id 10002) once it has been shown long enough.
 */
final class NotificationDismissTask implements Runnable {
    private final PublishService service;

    NotificationDismissTask(PublishService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BaseNotificationHelper.cancelNotification(10002, service);
    }
}
