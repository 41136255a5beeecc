/*
 * Slides a floating window sideways and fades it by rewriting its WindowManager.LayoutParams.x on
 * each frame. Fade-in runs translationX from the offset to 0 and alpha from 0.3 to 1. Fade-out
 * runs from 0 to the offset and alpha from 1 to 0.3. Each takes 383 ms on a shared ease curve.
 * Fade-in is not started directly: it is scheduled as message 1000 on AnimHandler after a delay,
 * and only while three scroll-idle preferences are all true. Starting either animation cancels a
 * running opposite one and continues from its current values, so a reversal does not jump.
 */
package com.vivo.space.ui.floatingwindow;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import app.cashier.ErrorLogUtil;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendPagePreferences;

import java.lang.ref.WeakReference;

public final class FloatWindowAnimHelper {

    private PathInterpolator interpolator = null;
    /**
     * Slide distance in pixels, taken from the dp76 dimension. Fade-in starts at this translationX
     * and fade-out ends there.
     */
    private float initialOffset = 0.0F;
    /**
     * Both animators are created on first use and then reused; each start replaces their value
     * holders through setValues.
     */
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private AnimHandler handler;

    /**
     * Holds the helper only weakly, so a pending delayed message does not keep it reachable. Any
     * message it receives starts the fade-in, whatever its code, if the helper still exists.
     */
    static final class AnimHandler extends Handler {

        WeakReference<FloatWindowAnimHelper> ownerRef;

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef != null) {
                FloatWindowAnimHelper helper = ownerRef.get();
                if (helper != null) {
                    FloatWindowAnimHelper.startFadeInAnim(helper);
                }
            }
        }
    }



    public FloatWindowAnimHelper(WindowManager windowManager, WindowManager.LayoutParams layoutParams, View view) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.view = view;
        this.interpolator = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
        // The no-argument Handler constructor binds to the calling thread's Looper, so the helper
        // must be built on a thread that has one; fade-in then starts on that thread.
        AnimHandler handler = new AnimHandler();
        handler.ownerRef = new WeakReference<FloatWindowAnimHelper>(this);
        this.handler = handler;
        // Falls back to the application's resources when the view, its context or its resources
        // are null.
        if (view != null && view.getContext() != null && view.getContext().getResources() != null) {
            initialOffset = view.getContext().getResources().getDimensionPixelOffset(com.vivo.space.R.dimen.dp76);
        } else {
            initialOffset = BaseApplication.getInstance().getResources().getDimensionPixelOffset(com.vivo.space.R.dimen.dp76);
        }
    }
    
    public final void cancelFadeInAnim() {
        ValueAnimator animator = fadeInAnimator;
        if (animator != null && animator.isRunning()) {
            fadeInAnimator.cancel();
            LogUtils.debug("FloatWindowAnimHelper", "cancelFadeInAnim");
        }
    }
    
    public final void cancelFadeOutAnim() {
        ValueAnimator animator = fadeOutAnimator;
        if (animator != null && animator.isRunning()) {
            fadeOutAnimator.cancel();
            LogUtils.debug("FloatWindowAnimHelper", "cancelFadeOutAnim");
        }
    }

    public final void fadeInWithDefaultDelay() {
        fadeInWithDelay(2000);
    }

    public final void fadeInWithDelay(int delay) {
        AnimHandler handler = this.handler;
        if (handler == null) {
            return;
        }
        // Removing any pending message first means repeated calls restart the delay instead of
        // stacking fade-ins. If scrolling is in progress, the pending fade-in is dropped and none
        // is scheduled.
        handler.removeMessages(1000);
        // All three flags default to true when unset.
        boolean isPick = RecommendPagePreferences.getInstance().getBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE_PICK", true);
        boolean isPost = RecommendPagePreferences.getInstance().getBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE_POST", true);
        boolean isIdle = RecommendPagePreferences.getInstance().getBoolean("com.vivo.space.spkey.SCROLL_STATE_IDLE", true);
        if (isPick && isPost && isIdle) {
            LogUtils.debug("FloatWindowAnimHelper", "fadeInWithDelay scroll end delay = " + delay);
            handler.sendMessageDelayed(handler.obtainMessage(1000), delay);
        } else {
            LogUtils.error("FloatWindowAnimHelper", "fadeInWithDelay scrolling just return");
        }
    }

    public final boolean isFadeInRunning() {
        ValueAnimator animator = fadeInAnimator;
        return animator != null && animator.isRunning();
    }

    public final boolean isFadeOutRunning() {
        ValueAnimator animator = fadeOutAnimator;
        return animator != null && animator.isRunning();
    }

    public final void clearMessages() {
        AnimHandler animHandler = this.handler;
        if (animHandler == null) {
            return;
        }
        animHandler.removeMessages(1000);
        LogUtils.debug("FloatWindowAnimHelper", "onClearMsg");
    }

    public final void startFadeOutAnim() {
        // A negative x with no fade-in running means the window is already slid out, so nothing
        // happens. During a fade-in x is also negative, but the fade-out is allowed so that it can
        // reverse the fade-in.
        if (layoutParams != null && layoutParams.x < 0 && !isFadeInRunning()) {
            LogUtils.error("FloatWindowAnimHelper", "startFadeoutAnim just return");
        } else {
            try {
                LogUtils.debug("FloatWindowAnimHelper", "startFadeoutAnim");
                if (fadeOutAnimator == null) {
                    fadeOutAnimator = new ValueAnimator();
                    ValueAnimator animator = fadeOutAnimator;
                    animator.setDuration(383L);
                    animator.setInterpolator(interpolator);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            float alpha = ((Float) animation.getAnimatedValue("alpha")).floatValue();
                            View view = FloatWindowAnimHelper.getView(FloatWindowAnimHelper.this);
                            view.setAlpha(alpha);
                            int transX = (int) -((Float) animation.getAnimatedValue("translationX")).floatValue();
                            FloatWindowAnimHelper.updateLayoutX(FloatWindowAnimHelper.this, transX);
                            FloatWindowAnimHelper.getView(FloatWindowAnimHelper.this).invalidate();
                        }
                    });
                }
                float moved = 0.0F;
                float startAlpha = 1.0F;
                // Reversal example: with an offset of 200, a fade-in at translationX 120 and alpha
                // 0.7 is cancelled, and the fade-out runs from 120 to 200 and from 0.7 to 0.3 over
                // the full 383 ms.
                if (isFadeInRunning()) {
                    moved = ((Float) fadeInAnimator.getAnimatedValue("translationX")).floatValue();
                    startAlpha = ((Float) fadeInAnimator.getAnimatedValue("alpha")).floatValue();
                    fadeInAnimator.cancel();
                    LogUtils.error("FloatWindowAnimHelper", "startFadeoutAnim startMove = " + moved + " alphaVal = " + startAlpha);
                }
                // A fade-out that is already running is left alone rather than restarted.
                if (isFadeOutRunning()) {
                    LogUtils.error("FloatWindowAnimHelper", "startFadeoutAnim running");
                } else {
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", startAlpha, 0.3F);
                    PropertyValuesHolder transHolder = PropertyValuesHolder.ofFloat("translationX", moved, (float) initialOffset);
                    fadeOutAnimator.setValues(new PropertyValuesHolder[]{alphaHolder, transHolder});
                    fadeOutAnimator.start();
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("startFadeoutAnim error = "), "FloatWindowAnimHelper");
            }
        }
    }

    static void startFadeInAnim(FloatWindowAnimHelper helper) {
        // An x of exactly 0 means the window is fully in place, so there is nothing to fade in.
        // With null layout params the animation still runs.
        if (helper.layoutParams != null && helper.layoutParams.x == 0) {
            LogUtils.error("FloatWindowAnimHelper", "startFadeInAnim just return");
        } else {
            LogUtils.debug("FloatWindowAnimHelper", "startFadeInAnim");
            try {
                if (helper.fadeInAnimator == null) {
                    helper.fadeInAnimator = new ValueAnimator();
                    ValueAnimator animator = helper.fadeInAnimator;
                    animator.setDuration(383L);
                    animator.setInterpolator(helper.interpolator);
                    animator.addUpdateListener(new FloatAnimUpdateListener(helper));
                }
                float startMove = helper.initialOffset;
                float alphaVal = 0.3F;
                // A running fade-out is reversed from its current position and alpha instead of
                // from the offset and 0.3.
                if (helper.isFadeOutRunning()) {
                    startMove = ((Float) helper.fadeOutAnimator.getAnimatedValue("translationX")).floatValue();
                    alphaVal = ((Float) helper.fadeOutAnimator.getAnimatedValue("alpha")).floatValue();
                    helper.fadeOutAnimator.cancel();
                    LogUtils.debug("FloatWindowAnimHelper", "startFadeInAnim starMove " + startMove + " alphaVal = " + alphaVal);
                }
                if (helper.isFadeInRunning()) {
                    LogUtils.error("FloatWindowAnimHelper", "startFadeInAnim running");
                } else {
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", alphaVal, 1.0F);
                    PropertyValuesHolder transHolder = PropertyValuesHolder.ofFloat("translationX", startMove, 0.0F);
                    helper.fadeInAnimator.setValues(new PropertyValuesHolder[]{alphaHolder, transHolder});
                    helper.fadeInAnimator.start();
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("startFadeInAnim error = "), "FloatWindowAnimHelper");
            }
        }
    }

    /**
     * Does nothing unless the layout params, window manager and view are all present. Exceptions
     * from the window manager are logged, not thrown.
     */
    static void updateLayoutX(FloatWindowAnimHelper helper, int xPosition) {
        WindowManager.LayoutParams params = helper.layoutParams;
        if (params != null) {
            WindowManager windowManager = helper.windowManager;
            if (windowManager != null) {
                View view = helper.view;
                if (view != null) {
                    try {
                        params.x = xPosition;
                        // The flags are overwritten with this fixed value on every frame, which
                        // replaces any flags set elsewhere.
                        params.flags = 552;
                        // A view that has become detached is added to the window again instead of
                        // being updated.
                        if (view.isAttachedToWindow()) {
                            windowManager.updateViewLayout(view, params);
                        } else {
                            windowManager.addView(view, params);
                            LogUtils.error("FloatWindowAnimHelper", "updateViewLayout attach window again");
                        }
                    } catch (Exception e) {
                        ErrorLogUtil.logError(e, new StringBuilder("updateViewLayout error = "), "FloatWindowAnimHelper");
                    }
                }
            }
        }
    }

    /**
     * Static accessor that the update listeners use to reach the private view.
     */
    static View getView(FloatWindowAnimHelper helper) {
        return helper.view;
    }
}
