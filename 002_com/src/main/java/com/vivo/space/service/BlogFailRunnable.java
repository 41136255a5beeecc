package com.vivo.space.service;

import android.content.Intent;

/**
 * Sends the failed blog-publish broadcast and shows the failure notification.
 */
final class BlogFailRunnable implements Runnable {
    private final BlogPublishService service;
    private final Intent intent;

    BlogFailRunnable(BlogPublishService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.finishPublish(intent, new Intent("action_failed"), null);
    }
}
