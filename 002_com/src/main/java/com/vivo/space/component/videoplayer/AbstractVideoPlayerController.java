/*
 * Turns touches on a player overlay into playback commands. A GestureDetector fed from onTouch
 * maps single taps, double taps and drags to abstract callbacks that subclasses render. A drag
 * that passes 80 px is locked into one mode for the rest of the gesture: horizontal seeking,
 * brightness on the left half, or volume on the right half. Brightness and volume change live
 * during the drag, while a seek is committed only when the touch ends or is cancelled, in
 * stopDrag. A Timer posts onProgressUpdate to the UI thread every 100 ms; seeking stops it and
 * release restarts it. Gesture handlers cast player to VideoPlayer, so setPlayer must receive one
 * before the first touch.
 */
package com.vivo.space.component.videoplayer;

import android.content.Context;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.vivo.space.lib.network.NetworkTypeManager;
import com.vivo.space.lib.utils.LogUtil2;

import java.util.Timer;
import java.util.TimerTask;

/**
* @module component.videoplayer
*/
public abstract class AbstractVideoPlayerController extends FrameLayout implements
    View.OnTouchListener {
    public PlayerControl player;
    Context context;
    /**
     * When true, double taps and drag gestures are ignored.
     */
    protected boolean isLocked = false;
    private boolean volumeGestureEnabled = false;
    private boolean brightnessGestureEnabled = false;
    private boolean progressGestureEnabled = false;
    private boolean gesturesEnabled = true;
    private GestureDetector gestureDetector;
    private GestureListener gestureListener;

    /**
     * Both are set back to null on cancel, because a cancelled Timer or TimerTask cannot be
     * scheduled again; startUpdateProgressTimer builds fresh ones.
     */
    private Timer updateTimer;
    private TimerTask updateTask;

    /**
     * Touch-down position of the current gesture; drag deltas in onScroll are measured from it
     * rather than from the previous scroll event.
     */
    private float downX;
    private float downY;
    /**
     * At most one of these mode flags becomes true per gesture; onDown clears them and onScroll
     * sets one once the drag passes the threshold.
     */
    private boolean isAdjustingVolume;
    private boolean isAdjustingBrightness;
    private boolean isSeeking;

    /**
     * Values captured when a drag mode is chosen, so each scroll recomputes the result from the
     * gesture start instead of adding up steps; seekTarget holds the last clamped position for
     * stopDrag to commit.
     */
    private int volumeStart;
    private float brightnessStart;
    private long seekStartPosition;
    private long seekTarget;

    /**
     * Registers itself as its touch listener so every touch goes through onTouch into the gesture
     * detector; the view is made clickable and focusable and asks for focus at once.
     */
    public AbstractVideoPlayerController(Context context) {
        super(context);
        this.context = context;

        setOnTouchListener(this);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Reads the system screen_brightness setting and returns 0 when the setting is missing;
     * onScroll divides the result by 255 to bring it to the window's 0..1 brightness scale.
     */
    static int getSystemBrightness(AbstractVideoPlayerController controller) {
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(controller.context.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    protected abstract void onVolumeChanged(int percent);
    protected abstract void endVolumeAdjust();

    protected abstract void onBrightnessChanged(int percent);
    protected abstract void endBrightnessAdjust();

    protected abstract void onSeekProgressChanged(long duration, int percent);
    protected abstract void onSeekComplete();

    protected abstract void onGestureEnd();
    protected abstract void isAdPlaying();

    protected abstract void onPlayerReady();
    public abstract void onPlayStateChanged2(int playState);
    protected abstract void onProgressUpdate();
    protected abstract void onNetworkChanged(int networkType);
    protected abstract void onSingleTap();
    protected abstract void onOrientationChanged(int i);
    protected abstract void togglePlayPause();

    /**
     * 子类可覆盖的钩子，默认不做处理
     * @param i 状态码
     */
    protected void onStateSyncHook(int i)
    {

    }

    /**
     * Only cancels the progress timer; restarting goes through startUpdateProgressTimer.
     */
    public void stopProgressTimer() {
        cancelUpdateProgressTimer();
    }

    public void setBrightnessGestureEnabled(boolean brightnessGestureEnabled) {
        this.brightnessGestureEnabled = brightnessGestureEnabled;
    }

    public void setProgressGestureEnabled(boolean progressGestureEnabled) {
        this.progressGestureEnabled = progressGestureEnabled;
    }

    public void setVolumeGestureEnabled(boolean volumeGestureEnabled) {
        this.volumeGestureEnabled = volumeGestureEnabled;
    }

    /**
     * 为view设置一个margin变换的监听
     * @param view view
     */
    protected void attachMarginListener(View view, int baseMargin) {
        // The listener is added to view and also adjusts view itself; it removes itself after its
        // first layout change.
        view.addOnLayoutChangeListener(new MarginLayoutListener(this, view, baseMargin, view));
    }

    /**
     * Here targetView's margin is set when view is laid out, and the listener then removes itself
     * from view.
     */
    protected void attachMarginListenerTo(View view, View targetView, int baseMargin) {
        view.addOnLayoutChangeListener(new MarginLayoutListener(this, targetView, baseMargin, view));
    }

    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    /**
     * 开启定时器，每隔100毫秒获取一次视频播放的进度
     */
    protected void startUpdateProgressTimer() {
        LogUtil2.log("AbstractVivoSpaceVideoPlayerController",
                "startUpdateProgressTimer \u5f00\u542f\u66f4\u65b0\u8fdb\u5ea6\u7684\u8ba1\u65f6\u5668");
        // Cancelling first keeps two timers from running at once when this is called repeatedly,
        // and leaves both fields null, so the null checks below always build a new Timer and
        // TimerTask.
        cancelUpdateProgressTimer();
        if (updateTimer == null) {
            updateTimer = new Timer();
        }
        if (updateTask == null) {
            updateTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the callback is posted
                    // to the view's UI thread.
                    post(() -> onProgressUpdate());
                }
            };
        }
        // First run at once, then every 100 ms.
        updateTimer.schedule(updateTask, 0, 100);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // GestureDetector reports no end of a scroll, so the release or cancel is caught here
        // before the event is passed on.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopDrag(gestureListener);
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Finishes a drag on release or cancel: a pending seek is sent to seekTarget, and subclasses
     * are told that a brightness or volume adjustment ended. Playback speed is reset to 1 and
     * onGestureEnd runs on every release while gestures are allowed, even after a plain tap.
     */
    private void stopDrag(GestureListener gestureListener) {
        if (((VideoPlayer) player).isGestureEnabled() && (gesturesEnabled) && !isLocked) {
            if (progressGestureEnabled && isSeeking) {
                ((VideoPlayer) player).seekTo(seekTarget);
                onSeekComplete();
                // onScroll cancelled the timer while the seek was previewed, so it is restarted
                // here once the seek is sent.
                startUpdateProgressTimer();
            }
            if (isAdjustingBrightness) {
                endBrightnessAdjust();
            }
            if (isAdjustingVolume) {
                endVolumeAdjust();
            }
            ((VideoPlayer) player).setSpeed(1F);
            onGestureEnd();
        }
    }

    protected void cancelUpdateProgressTimer() {
        LogUtil2.log("AbstractVivoSpaceVideoPlayerController",
                "cancelUpdateProgressTimer \u53d6\u6d88\u66f4\u65b0\u8fdb\u5ea6\u7684\u8ba1\u65f6\u5668");
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (updateTask != null) {
            updateTask.cancel();
            updateTask = null;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            AbstractVideoPlayerController.this.onSingleTap();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (((VideoPlayer) player).isGestureEnabled() && (gesturesEnabled)) {
                if (!isLocked){
                    // 长按不做处理
                }
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            //双击暂停/播放
            if (((VideoPlayer) player).isGestureEnabled() && (gesturesEnabled) && !isLocked) {
                togglePlayPause();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returns true only when gestures are allowed; the start point and mode flags are
            // reset so each drag chooses its mode afresh.
            if (((VideoPlayer) player).isGestureEnabled() && (gesturesEnabled)) {
                if (!isLocked) {
                    downX = e.getX();
                    downY = e.getY();
                    isSeeking = false;
                    isAdjustingVolume = false;
                    isAdjustingBrightness = false;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (((VideoPlayer) player).isGestureEnabled() && (gesturesEnabled) && !isLocked &&
                !((VideoPlayer) player).isScrollDisabled()) {
                float deltaX = e2.getX() - downX;
                float deltaY = e2.getY() - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The mode is chosen once per gesture. Horizontal movement of 80 px wins over
                // vertical because it is tested first. The choice is made even if that mode's
                // gesture is disabled, and then the drag does nothing further.
                if (!isSeeking && !isAdjustingVolume && !isAdjustingBrightness) {
                    if (absDeltaX >= 80.0F) {
                        isSeeking = true;
                        seekStartPosition = ((VideoPlayer) player).getCurrentPosition();
                    } else if (absDeltaY >= 80.0F) {
                        // The side is decided by where the finger went down, not by where it is
                        // now.
                        if (downX < getWidth() * 0.5f) {
                            // 左侧改变亮度
                            isAdjustingBrightness = true;
                            brightnessStart =
                                VideoPlayerUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
                            // -1 means the window follows the system brightness, so the start
                            // value is read from the system setting instead.
                            if (brightnessStart == -1) {
                                brightnessStart = getSystemBrightness(
                                    AbstractVideoPlayerController.this) / 255.0f;
                            }
                        } else {
                            // 右侧改变声音
                            isAdjustingVolume = true;
                            volumeStart = ((VideoPlayer) player).getVolume();
                        }
                    }
                }

                if (progressGestureEnabled && isSeeking) {
                    cancelUpdateProgressTimer();
                    long duration = ((VideoPlayer) player).getDuration();
                    // Guards the divisions by duration below; when the duration is zero, nothing
                    // is previewed.
                    if (duration == 0) return false;
                    // A drag across the full view width moves by one whole duration. Example:
                    // duration 60000, width 1000, start 10000 and deltaX 250 give 25000, clamped
                    // to 0..60000, with percent 41.
                    long newPosition = (long) (seekStartPosition + duration * deltaX / getWidth());
                    seekTarget = Math.max(0, Math.min(duration, newPosition));
                    int percent = (int) (seekTarget * 100f / duration);
                    onSeekProgressChanged(duration, percent);
                }

                if (brightnessGestureEnabled && isAdjustingBrightness) {
                    // Dragging up raises brightness, and a third of the view height covers the
                    // full 0..1 range. Example: height 900 and deltaY -150 give +0.5, so from 0.3
                    // the target is 0.8, reported as 80.
                    float brightnessRate = -deltaY * 3 / getHeight();
                    float target = Math.max(0, Math.min(brightnessStart + brightnessRate, 1));
                    WindowManager.LayoutParams layoutParams =
                        VideoPlayerUtils.getActivity(context).getWindow().getAttributes();
                    layoutParams.screenBrightness = target;
                    VideoPlayerUtils.getActivity(context).getWindow().setAttributes(layoutParams);
                    onBrightnessChanged((int) (target * 100));
                }

                if (volumeGestureEnabled && isAdjustingVolume) {
                    int maxVolume = ((VideoPlayer) player).getMaxVolume();
                    // Same scale as brightness: a third of the height spans 0..maxVolume. Example:
                    // maxVolume 15, height 900 and deltaY -60 give +3 steps; the int cast drops
                    // partial steps toward zero.
                    int volumeRate = (int) (-deltaY * maxVolume * 3 / getHeight());
                    int target = Math.max(0, Math.min(maxVolume, volumeStart + volumeRate));
                    ((VideoPlayer) player).setVolume(target);
                    // Reported as a percentage of maxVolume; for example, 9 of 15 gives 60.
                    onVolumeChanged((int) (target * 100f / maxVolume));
                }
                return true;
            }
            return false;
        }
    }

    /**
     * @return 获取网络类型
     */
    public int getNetworkType() {
        // Returns -1 unless one of the two checks passes. In the first branch, legacy networks
        // give 3 when NetworkTypeManager reports 3G and 4 otherwise, and other networks give 2.
        // The second branch gives 1.
        int netWorkType = -1;
        if (com.alibaba.android.arouter.d.c_2.I0(getContext())) {
            if (NetworkTypeManager.getInstance().isLegacyNetwork()){

                if (NetworkTypeManager.getInstance().is3gNetwork()){
                    netWorkType = 3;
                }else {
                    netWorkType = 4;
                }
            } else {
                netWorkType = 2;
            }
        } else if (com.alibaba.android.arouter.d.c_2.K0(getContext())) {
            netWorkType = 1;
        } else {
            com.alibaba.android.arouter.d.c_2.J0(getContext());
        }
        return netWorkType;
    }

}
