/*
 * Forwards a video list load error to the video list activity to display, passing the message
 * before the type code.
 */
package com.vivo.space.forum.activity;

import callbacks.ErrorListener;

/**
 * Error callback for video list loading state.
 *
 */
public final class VideoListErrorCallback implements ErrorListener {
    public final ForumVideoListActivity activity;

    public VideoListErrorCallback(ForumVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int type, String message) {
        ForumVideoListActivity.showLoadError(this.activity, message, type);
    }
}
