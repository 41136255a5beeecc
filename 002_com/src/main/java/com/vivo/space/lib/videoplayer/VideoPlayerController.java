/*
 * Base frame layout for a video control overlay that turns touches into full-screen gestures and
 * drives a periodic progress refresh, leaving the visible reactions to subclasses through abstract
 * callbacks. Every touch passes through onTouch into a GestureDetector whose listener shares
 * downX, downY and three mode flags with it: onDown resets the flags, onScroll sets at most one of
 * them, and ACTION_UP calls the end callback for an active brightness or volume mode. The player
 * field must be assigned before the first touch. A java.util.Timer posts updateProgress2 to the UI
 * thread between startUpdateProgressTimer2 and cancelUpdateProgressTimer2.
 */
package com.vivo.space.lib.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import activity.ActivityUtils;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.obveto.NetConnectUtil;

import app.device.NotchUtil;

import app.vcard.SpaceVcardUtils;

public abstract class VideoPlayerController extends FrameLayout implements View.OnTouchListener {
    private Context context;
    private GestureListener gestureListener;
    private GestureDetector gestureDetector;

    private boolean gesturesEnabled = true;

    /**
     * Touch-down position recorded in onDown; onScroll measures each drag from here.
     */
    private float downX;
    private float downY;
    /**
     * Gesture mode flags: at most one becomes true per gesture, and all are reset in onDown.
     */
    private boolean volumeChanging;
    private boolean brightnessChanging;
    private boolean horizontalSeeking;
    /**
     * Window brightness from 0 to 1, captured when a brightness drag starts.
     */
    private float initialBrightness;
    public VideoPlayer player;
    private Timer progressTimer;
    private TimerTask progressTask;

    public VideoPlayerController(Context context) {
        super(context);
        this.context = context;

        // Acting as its own touch listener while clickable and focusable lets the overlay receive
        // the full down, move and up sequence.
        this.setOnTouchListener(this);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        gestureListener = new GestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The end callbacks run before the detector sees the release, and only for the mode that
        // was active; resetSpeed runs on every full-screen release.
        if (event.getAction() == MotionEvent.ACTION_UP && player.isFullScreen() && gesturesEnabled) {
            if (brightnessChanging) {
                onBrightnessGestureEnd();
            }
            if (volumeChanging) {
                onVolumeGestureEnd();
            }
            player.resetSpeed();
        }
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        GestureListener() {
        }

        @Override
        public final boolean onScroll(MotionEvent downE, MotionEvent currentE, float distanceX, float distanceY) {
            if (!player.isFullScreen() || !gesturesEnabled || player.isCompleted()) {
                return false;
            }
            // Movement is taken from the down point, not from distanceX and distanceY, which give
            // only the step since the previous scroll event.
            float moveX = currentE.getX() - downX;
            float moveY = currentE.getY() - downY;
            float absOldMoveX = Math.abs(moveX);
            float absOldMoveY = Math.abs(moveY);
            // A mode is chosen once per gesture. A horizontal drag of 80 px wins; otherwise an 80
            // px vertical drag picks brightness on the left half and volume on the right. For
            // example, on a view 1920 px wide, a vertical drag that starts at x = 700 adjusts
            // brightness.
            if (!horizontalSeeking && !volumeChanging && !brightnessChanging) {
                if (absOldMoveX >= 80.0F) {
                    horizontalSeeking = true;
                    player.getCurrentPosition2();
                } else if (absOldMoveY >= 80.0F) {
                    if (downX < getWidth() * 0.5F) {
                        brightnessChanging = true;
                        initialBrightness = ActivityUtils.getActivity(context).getWindow().getAttributes().screenBrightness;
                        // -1 means the window follows the system setting, so the system value from
                        // 0 to 255 is scaled to 0..1; a value of 128 gives about 0.50.
                        if (initialBrightness == -1.0F) {
                            initialBrightness = (float) readSystemBrightness() / 255.0F;
                        }
                    } else {
                        volumeChanging = true;
                        player.getVolume();
                    }
                }
            }
            return true;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            if (!player.isFullScreen() || !gesturesEnabled) {
                return false;
            }
            downX = e.getX();
            downY = e.getY();
            horizontalSeeking = false;
            volumeChanging = false;
            brightnessChanging = false;
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return player.isFullScreen() && gesturesEnabled;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            if (player.isFullScreen()) {
                // long press triggers no action
            }
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            onTapped();
            return true;
        }
    }

    public abstract void onPlayStateChanged2(int state);

    protected abstract void onScreenModeChanged(int screenMode);

    protected abstract void onBufferingChanged(int bufferingPercentage);

    protected abstract void onPrepareView();

    protected final void bindMarginAdjust(int margin, View view) {
        View marginView = view;
        addLeftMarginListener(view, marginView, margin);
    }

    /**
     * Sets marginView's left margin once, on listenedView's next layout change: the base plus the
     * ear height when listenedView overlaps the display cutout, otherwise the base alone. The
     * context must be an Activity for the cast below.
     */
    protected final void addLeftMarginListener(View listenedView, View marginView, int baseMargin) {
        listenedView.addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                            int oldTop, int oldRight, int oldBottom) {
                        int extraEarLeftMargin = NotchUtil.getEarHeight(context);
                        // A zero ear height falls back to the dp25 dimension, so the extra offset
                        // is never zero.
                        if (extraEarLeftMargin == 0) {
                            extraEarLeftMargin = getResources().getDimensionPixelOffset(R.dimen.dp25);
                        }

                        View viewToAdjust = marginView;
                        if (viewToAdjust.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams =
                                    (ViewGroup.MarginLayoutParams) viewToAdjust.getLayoutParams();
                            if (NotchUtil.overlapsDisplayCutout((Activity) context, view)) {
                                marginLayoutParams.leftMargin = baseMargin + extraEarLeftMargin;
                            } else {
                                marginLayoutParams.leftMargin = baseMargin;
                            }
                            viewToAdjust.setLayoutParams(marginLayoutParams);
                        }
                        // Removing the listener makes this a one-shot adjustment; later layout
                        // changes do not recompute the margin.
                        listenedView.removeOnLayoutChangeListener(this);
                    }
                });
    }

    protected abstract void updateProgress2();

    protected abstract void onBrightnessGestureEnd();

    protected abstract void onVolumeGestureEnd();

    protected abstract void onTapped();

    private int readSystemBrightness() {
        // Stays 0 when the setting is missing, which then gives a brightness of 0.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.errorWithThrowable("AbstractVivoSpaceVideoPlayerController", "ex=", e);
        }
        return systemBrightness;
    }

    public void startProgressUpdates() {
        startUpdateProgressTimer2();
    }

    /**
     * Pause and stop both only cancel the timer; the next start builds a fresh one.
     */
    public void pauseUpdates() {
        cancelUpdateProgressTimer2();
    }

    public void stopUpdates() {
        cancelUpdateProgressTimer2();
    }

    public void startUpdateProgressTimer2() {
        LogUtils.debug("AbstractVivoSpaceVideoPlayerController", "startUpdateProgressTimer 开启更新进度的计时器");
        // Cancelling first nulls both fields, so a new Timer and a new TimerTask are always built;
        // a cancelled Timer or TimerTask cannot be scheduled again.
        cancelUpdateProgressTimer2();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public final void run() {
                    Runnable anonymousClass1 = new Runnable() {
                        @Override
                        public final void run() {
                            updateProgress2();
                        }
                    };

                    // The task runs on the Timer's own thread, so the update is posted to the view
                    // to run on the UI thread.
                    VideoPlayerController.this.post(anonymousClass1);
                }
            };
        }

        // Runs at once, then every 100 ms until cancelled.
        progressTimer.schedule(progressTask, 0L, 100L);
    }

    public void cancelUpdateProgressTimer2() {
        LogUtils.debug("AbstractVivoSpaceVideoPlayerController", "cancelUpdateProgressTimer 取消更新进度的计时器");
        if (progressTimer != null) {
            // Nulling the fields after cancelling is what lets startUpdateProgressTimer2 build new
            // ones.
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }


    /**
     * Returns 1 on Wi-Fi and 2 on mobile data when isVcardUser() is false. On mobile data with
     * isVcardUser() true, it returns 3 or 4 depending on isUseVcardFreeData(). Otherwise it
     * returns -1. Mobile is checked before Wi-Fi.
     */
    public final int getNetworkType() {
        if (NetConnectUtil.isMobile(getContext())) {
            if (SpaceVcardUtils.getInstance().isVcardUser()) {
                if (SpaceVcardUtils.getInstance().isUseVcardFreeData()) {
                    return 3;
                } else {
                    return 4;
                }
            } else {
                return 2;
            }
        } else if (NetConnectUtil.isWifi(getContext())) {
            return 1; // wifi
        } else {
            NetConnectUtil.isNoNetwork(getContext());
            return -1;
        }
    }
}
