package com.vivo.space.ui.manage;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.space.service.BlogPublishService;
import com.vivo.space.service.PublishBinder;

/**
 * Once the blog service is bound, starts the publish with the editor's content and returns the new
 * blog to the list; the service goes on by itself.
 */
final class PublishServiceConnection implements ServiceConnection {
    private final BlogWriteActivity activity;

    PublishServiceConnection(BlogWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.publishService = (BlogPublishService) ((PublishBinder) service).getService();
        activity.publishService.setContentPicker(activity.contentPicker);
        activity.publishService.startPublish();
        activity.publishService.publish(activity.contentPicker.getContent(), System.currentTimeMillis());
        activity.finishWithPublishedBlog();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.publishService = null;
    }
}
