/*
 * One-shot global layout listener added on each configuration change. On the first layout pass it
 * unregisters itself, resizes the video and adjusts the title, then schedules a DelayedLayoutTask
 * to repeat both.
 */
package com.vivo.space.ui.media;

import android.view.ViewTreeObserver;

/**
 * 视频播放界面-界面布局监听器
 */
final class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MediaActivity activity;

    VideoLayoutListener(MediaActivity activity) {
        this.activity = activity;
    }

    public final void onGlobalLayout() {
        MediaActivity activity = this.activity;
        activity.getVideoView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.getVideoView().updateVideoSize();
        activity.getVideoView().adjustTitleLayout();
        //延迟300ms再次调整布局
        activity.getVideoView().postDelayed(new DelayedLayoutTask(this), 300);
    }
}
