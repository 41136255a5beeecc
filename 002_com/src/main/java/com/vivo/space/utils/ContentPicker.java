package com.vivo.space.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The editor panel of a post, blog or message screen. The publish service it is handed to tells
 * it how the publish ended: after a success the screen, if still open, has nothing left to edit and
 * closes; after a failure the text stays for another try.
 */
public class ContentPicker {
    private final Context context;

    public ContentPicker(Context context) {
        this.context = context;
    }

    /** The publish stopped before its request was sent (its upload settings could not be had). */
    public void onPublishFinished(boolean success) {
        onPublishComplete(success);
    }

    /** The server has answered the publish request. */
    public void onPublishComplete(boolean success) {
        if (success && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
