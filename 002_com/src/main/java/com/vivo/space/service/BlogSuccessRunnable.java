package com.vivo.space.service;

import android.content.Intent;

/**
 * Sends the successful blog-publish broadcast and shows the blog's title in the notification, which goes away after a while.
 */
final class BlogSuccessRunnable implements Runnable {
    private final BlogPublishService service;
    private final Intent intent;

    BlogSuccessRunnable(BlogPublishService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        service.finishPublish(intent, new Intent("action_success"), service.subject);
    }
}
