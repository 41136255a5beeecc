/*
 * Player controller whose only active behaviour is forwarding two state values to a
 * PlaybackListener: onOrientationChanged calls onPrepared for 2 and onCompletion for 7. Every
 * other callback from AbstractVideoPlayerController is overridden with an empty body, so this
 * class adds no handling for gestures, volume, brightness, seeking or progress.
 */
package com.vivo.space.ui.media;

import android.content.Context;

import com.vivo.space.component.videoplayer.AbstractVideoPlayerController;

public class VideoEditorPlayerController extends AbstractVideoPlayerController {
    /**
     * Optional; null until setListener is called, and each dispatch checks for null, so events
     * arriving before that are dropped.
     */
    private PlaybackListener listener;

    public VideoEditorPlayerController(Context context) {
        super(context);
    }

    @Override
    public void onPlayStateChanged2(int playState) {

    }

    @Override
    protected void onSeekProgressChanged(long currentProgress, int seekProgress) {

    }

    @Override
    protected void onVolumeChanged(int volumePercent) {

    }

    @Override
    protected void onBrightnessChanged(int percent) {

    }

    @Override
    protected void endBrightnessAdjust() {

    }

    @Override
    protected void onSeekComplete() {

    }

    @Override
    protected void endVolumeAdjust() {

    }

    @Override
    protected void togglePlayPause() {

    }

    @Override
    protected void isAdPlaying() {

    }

    @Override
    protected void onGestureEnd() {

    }

    @Override
    protected void onSingleTap() {

    }

    @Override
    protected void onPlayerReady() {

    }

    @Override
    protected void onNetworkChanged(int playMode) {

    }

    @Override
    protected void onOrientationChanged(int playState) {
        // Only 2 and 7 reach the listener; every other value passes through without effect.
        switch (playState) {
            case 2:
                if (listener != null) {
                    listener.onPrepared();
                }
                break;
            case 7:
                if (listener != null) {
                    listener.onCompletion();
                }
                break;
        }
    }

    @Override
    protected void onProgressUpdate() {

    }

    public interface PlaybackListener {
        void onPrepared();

        void onCompletion();
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
