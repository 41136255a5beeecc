/*
 * Base for floating windows shown through a WindowManager. Subclasses supply the view, layout
 * params, context and state flags, and implement onHideTimeout. hide fades the view out, except in
 * ActivityFloatingWindow, and makes the window untouchable. When the fade ends, hideRunnable is
 * posted 1200 ms later; it sends message 1 to the main-thread handler, which calls
 * onHideTimeout(true). cancelAutoHide drops that pending timeout and re-arms it only when not
 * forced and not shown.
 */
package com.vivo.space.ui.floatingwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.vivo.space.R;

import app.screen.ScreenSizeUtil;
import app.device.DisplayUtil;

public abstract class FloatingWindowBase {

    protected WindowManager windowManager;

    protected int bottomInset;

    protected View view;

    protected WindowManager.LayoutParams layoutParams;

    /**
     * An animator's onAnimationEnd also runs after cancel, so cancelling the fade-out would still
     * post the timeout unless this listener is removed first, as cancelAutoHide does.
     */
    protected AnimatorListenerAdapter hideAnimListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            handler.postDelayed(hideRunnable, (long) 1200);
        }
    };

    protected Context context;

    protected boolean attached;

    protected boolean shown;

    protected ObjectAnimator inAnimator;

    protected ObjectAnimator outAnimator;

    protected int offset;

    protected Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Message m = new Message();
            m.what = 1;
            handler.sendMessage(m);
        }
    };

    /**
     * Bound to the main Looper, so onHideTimeout always runs on the main thread whichever thread
     * posts.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onHideTimeout(true);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * hide floating button
     *
     * @param needAnim do anim when hide
     */
    public synchronized void hide(boolean needAnim) {
        if (null == context) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (!attached || null == view) {
            return;
        }

        if (!shown) {
            return;
        }

        // A running show animation is cancelled before fading out. A fade-out already in progress
        // ends the call early and leaves shown set.
        if (null != inAnimator && inAnimator.isRunning()) {
            inAnimator.cancel();
        }

        if (null != outAnimator && outAnimator.isRunning()) {
            return;
        }

        if (!(this instanceof ActivityFloatingWindow)) {
            outAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
            outAnimator.setInterpolator(new DecelerateInterpolator());
            // With no animation the duration is 0, but the end listener still fires, so the hide
            // timeout is posted either way.
            if (needAnim) {
                outAnimator.setDuration(300);
            } else {
                outAnimator.setDuration(0);
            }
            outAnimator.addListener(hideAnimListener);
            outAnimator.start();
        }

        // For ActivityFloatingWindow no fade-out is created, so no timeout is scheduled from here.
        view.setOnClickListener(null);

        if (null != layoutParams) {
            // Replaces the flags so touches pass through the hidden window and it takes no focus.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowManager.updateViewLayout(view, layoutParams);
        }

        shown = false;
    }

    public synchronized void cancelAutoHide(boolean force) {
        if (force) {
            if (inAnimator != null) {
                inAnimator.cancel();
            }
            if (outAnimator != null) {
                // The listener is removed before cancel so the forced cancel does not post a new
                // hide timeout.
                outAnimator.removeListener(hideAnimListener);
                outAnimator.cancel();
            }
        }

        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler.removeMessages(1);

            // Re-arms the 1200 ms timeout only for a hidden, non-activity window on a non-forced
            // call.
            if (!shown && !force && !(this instanceof ActivityFloatingWindow)) {
                handler.postDelayed(hideRunnable, 1200L);
            }
        }
    }

    protected abstract void onHideTimeout(boolean show);

    /**
     * The window is on screen.
     */
    public final boolean isShowing() {
        // True only when the view is both attached and marked shown.
        return attached && shown;
    }

    public final void updatePosition(Activity activity) {
        try {
            if (null == layoutParams) {
                return;
            }

            // Adjusts the position only when DisplayUtil reports a cached secondary-display state.
            if (!DisplayUtil.isSecondDisplayCached(activity)) {
                return;
            }

            if (DisplayUtil.isSecondDisplay(activity)) {
                bottomInset = context.getResources()
                                     .getDimensionPixelOffset(R.dimen.recommend_float_bottom_secondary);
            } else {
                bottomInset = context.getResources()
                        .getDimensionPixelOffset(R.dimen.recommend_float_bottom);
            }

            final int statusBarHeight = ScreenSizeUtil.getCurrentScreenHeight(activity);
            // y is the current screen height minus offset and bottomInset; for example, height
            // 2400, offset 300 and inset 200 give y 1900.
            layoutParams.y = statusBarHeight - offset - bottomInset;
            // Detached views keep the new y in their params for the next time they are added.
            if (view.isAttachedToWindow()) {
                windowManager.updateViewLayout(view, layoutParams);
            }
        } catch (Exception e) {
        }
    }
}
