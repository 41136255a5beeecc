package com.vivo.space.service;

import android.content.Intent;

/**
 * Sends the blog finish broadcast after the upload settings could not be had, with the failure notification.
 */
final class BlogFinishRunnable implements Runnable {
    private final BlogPublishService service;
    private final Intent intent;

    BlogFinishRunnable(BlogPublishService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.finishPublish(intent, new Intent("action_failed"), null);
        service.publishing = false;
        service.stopSelf();
    }
}
