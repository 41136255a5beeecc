package com.vivo.space.ui.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the publish service finished sending a blog written from the list, and reloads the
 * list from page 1 so the blog shows as the server has it.
 */
final class BlogPublishReceiver extends BroadcastReceiver {
    private final BlogsActivity activity;

    BlogPublishReceiver(BlogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.isFinishing()) {
            activity.listView.performDropDown();
        }
    }
}
