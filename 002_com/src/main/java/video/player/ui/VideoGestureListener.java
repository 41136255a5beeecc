/*
 * Turns touch gestures on a SpaceContentVideoView into player actions. A single tap toggles the
 * controls and a double tap resumes them. A horizontal drag seeks, and a vertical drag sets the
 * music stream volume on the right half or the window brightness on the left half. onDown records
 * a baseline point, and each onScroll compares the current raw point to it, acts, then moves the
 * baseline. finishGesture commits a pending seek and resets the shared mode.
 */
package video.player.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.vivo.space.ui.media.SpaceContentVideoView;

public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    private Activity activity;
    /**
     * Tracked here, not read from the window, so every new listener starts at 20, the minimum.
     */
    private int brightness = 20;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private int maxBrightness = 255;
    private int minBrightness = 20;
    /**
     * -1 means no seek is in progress; any other value is the target position built up by
     * horizontal drags.
     */
    private int seekPosition = -1;
    private SpaceContentVideoView videoView;
    /**
     * Static, so the current mode (1 seek, 2 brightness, 3 volume, -1 none) is shared by every
     * instance.
     */
    private static int gestureMode = -1;

    public VideoGestureListener(SpaceContentVideoView spaceContentVideoView, Activity activity) {
        this.videoView = spaceContentVideoView;
        this.activity = activity;
    }

    public final void finishGesture() {
        int mode = gestureMode;
        SpaceContentVideoView spaceContentVideoView = this.videoView;
        // Only a seek is committed here; volume and brightness were already applied during the
        // drag.
        if (1 == mode) {
            spaceContentVideoView.seekTo2(this.seekPosition);
            this.seekPosition = -1;
        }
        spaceContentVideoView.showProgress(this.seekPosition, -1, false);
        gestureMode = -1;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.videoView.resumeControls();
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        this.lastX = motionEvent.getRawX();
        this.lastY = motionEvent.getRawY();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    // Horizontal drag seeks; vertical drag on the right half changes volume, on the left half brightness
    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        float rawX = motionEvent2.getRawX();
        float rawY = motionEvent2.getRawY();
        float deltaX = rawX - this.lastX;
        float deltaY = rawY - this.lastY;
        // A move counts only past 30 px on an axis, and a diagonal move past both thresholds
        // matches no branch and changes nothing.
        boolean horizontal = Math.abs(deltaX) > 30.0f;
        boolean vertical = Math.abs(deltaY) > 30.0f;
        SpaceContentVideoView spaceContentVideoView = this.videoView;
        if (horizontal && !vertical) {
            spaceContentVideoView.showControls();
            boolean forward = deltaX > 0.0f;
            if (-1 == this.seekPosition) {
                this.seekPosition = spaceContentVideoView.getCurrentPosition();
            }
            int duration = spaceContentVideoView.getDurationValue();
            // Each handled step moves 1000 units, clamped between 0 and the duration: at 5000 with
            // a duration of 5500, a forward step gives 6000, which is clamped to 5500.
            int position = (forward ? 1 : -1) * 1000 + this.seekPosition;
            this.seekPosition = position < 0 ? 0 : position;
            this.seekPosition = this.seekPosition > duration ? duration : this.seekPosition;
            spaceContentVideoView.showProgress(this.seekPosition, forward ? 1 : 0, true);
            // The baseline moves by only 30, not to rawX, so a long fast drag yields one step per
            // handled event until the gap falls to 30 or below.
            this.lastX = (forward ? 1 : -1) * 30.0f + this.lastX;
            this.lastY = rawY;
            gestureMode = 1;
        } else {
            // The side is decided by the down event's view x against half the container width; an
            // x exactly at the middle selects neither side.
            int touchX = (int) motionEvent.getX();
            int containerWidth = spaceContentVideoView.getContainerWidth() / 2;
            Activity activity = this.activity;
            if (touchX > containerWidth && vertical && !horizontal) {
                spaceContentVideoView.showControls();
                AudioManager audioManager = (AudioManager) activity.getSystemService("audio");
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                // Moving up raises the music stream (3) by one step per 16 px: a 48 px upward move
                // adds 3. The result is then clamped to 0..max and shown as a percent of max.
                int streamVolume = audioManager.getStreamVolume(3) + ((int) (-deltaY)) / 16;
                int volume = streamVolume >= 0 ? streamVolume > streamMaxVolume ? streamMaxVolume : streamVolume : 0;
                spaceContentVideoView.showProgress((volume * 100) / streamMaxVolume, 3, true);
                audioManager.setStreamVolume(3, volume, 0);
                this.lastX = rawX;
                this.lastY = rawY;
                gestureMode = 3;
            } else {
                if (((int) motionEvent.getX()) < spaceContentVideoView.getContainerWidth() / 2 && vertical && !horizontal) {
                    spaceContentVideoView.showControls();
                    this.lastX = rawX;
                    this.lastY = rawY;
                    // Brightness moves one level per pixel: from 20, a 40 px upward drag gives 60,
                    // shown as (60 - 20) * 100 / 235 = 17 percent.
                    int newBrightness = this.brightness + ((int) (-deltaY));
                    this.brightness = newBrightness;
                    int max = this.maxBrightness;
                    int min = this.minBrightness;
                    this.brightness = newBrightness < min ? min : newBrightness > max ? max : newBrightness;
                    spaceContentVideoView.showProgress(((this.brightness - 20) * 100) / (max - min), 2, true);
                    int current = this.brightness;
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    if (current < min) {
                        current = min;
                    }
                    // Scale 0..255 to the 0..1 range of screenBrightness
                    attributes.screenBrightness = (current > max ? max : current) * 0.003921569F;
                    activity.getWindow().setAttributes(attributes);
                    gestureMode = 2;
                }
            }
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        this.videoView.toggleControls();
        return false;
    }
}
