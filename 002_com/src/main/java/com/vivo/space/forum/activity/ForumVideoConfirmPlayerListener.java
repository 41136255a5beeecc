package com.vivo.space.forum.activity;

import com.vivo.space.lib.videoplayer.VideoPlayerController;

/**
 * Only play-state changes are acted on. The other player callbacks are deliberately left empty.
 */
final class ForumVideoConfirmPlayerListener extends VideoPlayerController {
    final ForumVideoConfirmActivity activity;

    ForumVideoConfirmPlayerListener(ForumVideoConfirmActivity forumVideoConfirmActivity, ForumVideoConfirmActivity aCVideoConfirm) {
        super(aCVideoConfirm);
        activity = forumVideoConfirmActivity;
    }

    @Override
    protected final void onPrepareView() {
    }

    @Override
    protected final void updateProgress2() {
    }

    @Override
    protected final void onBrightnessGestureEnd() {
    }

    @Override
    protected final void onVolumeGestureEnd() {
    }

    @Override
    public final void onBufferingChanged(int i) {
    }

    @Override
    protected final void onScreenModeChanged(int i) {
    }

    @Override
    public final void onPlayStateChanged2(int i) {
        androidx.constraintlayout.widget.b_2.b(i, "initView  onPlayStateChanged = ", "ForumVideoConfirmActivity");
        // Only state -1 reaches the error handler. All other states end after the log call. From
        // the error state, continuePlaying resets the player and reopens it at the saved position.
        if (i == -1) {
            this.activity.videoPlayer.continuePlaying();
        }
    }

    @Override
    protected final void onTapped() {
    }
}
