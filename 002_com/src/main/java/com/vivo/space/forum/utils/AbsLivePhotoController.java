package com.vivo.space.forum.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.videoplayer.VideoPlayerController;

/**
 * Base for live-photo playback. It turns off touch, gesture, buffering and progress-timer handling
 * from the player controller, and subclasses must supply progress and finish handling.
 */
public abstract class AbsLivePhotoController extends VideoPlayerController {
    private final ForumPostDetailShowLivePhotoController.ILivePhotoListener listener;
    public AbsLivePhotoController(Context context, ForumPostDetailShowLivePhotoController.ILivePhotoListener livePhotoData) {
        super(context);
        listener = livePhotoData;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch unconsumed by this controller.
        return false;
    }

    @Override
    public void onBufferingChanged(int percent) {
        // do nothing
    }

    @Override
    protected void onBrightnessGestureEnd() {
        // do nothing
    }

    @Override
    protected void onVolumeGestureEnd() {
        // do nothing
    }

    @Override
    protected void onPrepareView() {

    }

    @Override
    protected void updateProgress2() {
    }

    @Override
    public void startUpdateProgressTimer2() {
        LogUtils.verbose("AbsForumPostDetailLivePhotoController", " startUpdateProgressTimer() called, but do nothing");
    }

    @Override
    public void cancelUpdateProgressTimer2() {
        LogUtils.verbose("AbsForumPostDetailLivePhotoController", " cancelUpdateProgressTimer() called, but do nothing");
    }

    /**
     * The cover's height in pixels: the image height scaled to the screen width.
     */
    public abstract void onProgressChanged(int coverHeight);

    /**
     * Re-syncs the shown auto-play and volume state after the controller is set up.
     */
    public abstract void onFinished();

    /**
     * Returns the live photo listener passed to the constructor.
     */
    public final ForumPostDetailShowLivePhotoController.ILivePhotoListener getListener() {
        return listener;
    }

    @Override
    public void onPlayStateChanged2(int playState) {
        // do nothing
    }

    @Override
    protected void onScreenModeChanged(int screenMode) {
        // do nothing: a live photo has no full-screen mode
    }

    @Override
    protected void onTapped() {
        // do nothing
    }
}
