/*
 * Runnable that animates a VideoListParentView's translation view back to Y translation 0 over the
 * given number of milliseconds, then pins it at 0 on end through ResetTranslationListener.
 */
package app.forum.widget2;

import com.vivo.space.forum.layout.VideoListParentView;

public final class TranslateResetRunnable implements Runnable {
    public final VideoListParentView parent;
    public final long duration;

    public TranslateResetRunnable(VideoListParentView parent, long duration) {
        this.parent = parent;
        this.duration = duration;
    }

    @Override
    public final void run() {
        VideoListParentView videoListParentView = this.parent;
        videoListParentView.getTranslationView().animate().translationY(0.0F).setDuration(this.duration).setListener(new ResetTranslationListener(videoListParentView)).start();
    }
}
