package com.vivo.space.service;

import android.content.Intent;

/**
 * Ends a failed thread publish: the finish broadcast, then the failure notification that opens
 * notifyIntent.
 */
final class TopicFailRunnable implements Runnable {
    private final NewThreadPublishService service;
    private final Intent notifyIntent;
    private final Intent finishIntent;

    TopicFailRunnable(NewThreadPublishService service, Intent notifyIntent, Intent finishIntent) {
        this.service = service;
        this.notifyIntent = notifyIntent;
        this.finishIntent = finishIntent;
    }

    @Override
    public void run() {
        service.finishPublish(finishIntent, notifyIntent, null);
        service.publishing = false;
        service.stopSelf();
    }
}
