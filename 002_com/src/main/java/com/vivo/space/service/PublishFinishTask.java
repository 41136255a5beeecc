/*
 * Holds a service and two intents until run, then passes both intents to finishPublish with a null
 * third argument, so the finish step happens on whatever thread runs the task.
 */
package com.vivo.space.service;

import android.content.Intent;

/**
 * Sends the failed-publish broadcast and shows the failure notification that opens notifyIntent.
 */
final class PublishFinishTask implements Runnable {
    private final PublishService service;
    private final Intent finishIntent;
    private final Intent notifyIntent;

    PublishFinishTask(PublishService service, Intent finishIntent, Intent notifyIntent) {
        this.service = service;
        this.finishIntent = finishIntent;
        this.notifyIntent = notifyIntent;
    }

    @Override
    public void run() {
        service.finishPublish(finishIntent, notifyIntent, null);
    }
}
