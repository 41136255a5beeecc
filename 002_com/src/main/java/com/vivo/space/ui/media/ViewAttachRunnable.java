/*
 * Posted via View.post in onCreate, so the video view receives its activity once attached to a
 * window.
 */
package com.vivo.space.ui.media;

/**
 * 视频播放界面-activity依附view
 */
final class ViewAttachRunnable implements Runnable {
    final MediaActivity activity;

    ViewAttachRunnable(MediaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        MediaActivity activity = this.activity;
        activity.getVideoView().attachActivity(activity);
    }
}
