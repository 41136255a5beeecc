/*
 * When the countdown ends, onFinish clears the controller's controlsShown flag before hiding the
 * views, keeping the flag and views in step; onTick does nothing, and restartHideTimer reuses this
 * one instance.
 */
package forum.video.confirm;

import android.os.CountDownTimer;

/* Hides the full-screen controls three seconds after the timer is started. */
public final class HideTimer extends CountDownTimer {
    final ForumVideoController controller;

    HideTimer(ForumVideoController forumVideoController) {
        super(3000L, 3000L);
        this.controller = forumVideoController;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        ForumVideoController forumVideoController = this.controller;
        forumVideoController.hideControlsState();
        forumVideoController.setControlsShown(false);
    }
}
