package com.vivo.space.ui.forum;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.space.service.NewThreadPublishService;
import com.vivo.space.service.PublishBinder;

/**
 * Once the new-thread service is bound, hands it the post's data, starts the publish with the
 * editor's content and leaves the screen; the service goes on by itself.
 */
final class PublishServiceConnection implements ServiceConnection {
    private final NewThreadActivity activity;

    PublishServiceConnection(NewThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.publishService = (NewThreadPublishService) ((PublishBinder) service).getService();
        NewThreadActivity.passPublishData(activity);
        long publishTime = System.currentTimeMillis();
        activity.publishService.startPublish();
        activity.publishService.publish(activity.inputPanel.getContent(), publishTime);
        NewThreadActivity.onPublishSuccess(activity, publishTime);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.publishService = null;
    }
}
