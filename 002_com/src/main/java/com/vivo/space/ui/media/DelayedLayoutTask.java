/*
 * Runnable that VideoLayoutListener posts 300 ms after a layout pass, to run the video view's size
 * update and title layout a second time.
 */
package com.vivo.space.ui.media;

/**
 * 视频播放界面-延迟执行的布局任务
 */
final class DelayedLayoutTask implements Runnable {
    final VideoLayoutListener layoutListener;

    DelayedLayoutTask(VideoLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public final void run() {
        VideoLayoutListener layoutListener = this.layoutListener;
        layoutListener.activity.getVideoView().updateVideoSize();
        layoutListener.activity.getVideoView().adjustTitleLayout();
    }
}
