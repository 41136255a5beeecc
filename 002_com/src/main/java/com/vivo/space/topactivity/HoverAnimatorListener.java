/*
 * Drives the pull layout through the hover animation's start and end using PullLayout's static
 * accessors. At start, it marks the layout as animating and click-only. At end, it records the
 * content view's top, calls the logo update with true, and clears pending main-handler work. It
 * then schedules a run 1600 ms later that calls the logo update with false, re-finds the content,
 * zeroes the touch offset and starts the peak animation.
 */
package com.vivo.space.topactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;

final class HoverAnimatorListener extends AnimatorListenerAdapter {

    final PullLayout layout;

    HoverAnimatorListener(PullLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        PullLayout.setCurrentTop(layout, PullLayout.getContentView(layout).getTop());
        PullLayout.setAnimating(layout, false);
        LogUtils.d("PullLayout", "mHoverAnimator  onAnimationEnd mIsAnimation = false");
        PullLayout.getHideLayout(layout).updateLogoAnimation(true);
        // Removing every pending callback and message first keeps a second end from stacking
        // another delayed run.
        PullLayout.getMainHandler(layout).removeCallbacksAndMessages(null);
        PullLayout.getMainHandler(layout).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The delayed run can fire after the layout has left the window, so it does
                // nothing then.
                if (layout.isAttachedToWindow()) {
                    PullLayout.getHideLayout(layout).updateLogoAnimation(false);
                    PullLayout.findContentFromLayout(layout);
                    PullLayout.setTouchOffset(layout, 0);
                    PullLayout.animatePeakFromLayout(layout);
                }
            }
        }, 1600L);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        PullLayout.setOnlyClick(layout, true);
        LogUtils.d("PullLayout", "mHoverAnimator  onAnimationStart mOnlyClick = true");
        PullLayout.setAnimating(layout, true);
        LogUtils.d("PullLayout", "mHoverAnimator  onAnimationStart mIsAnimation = true");
    }
}
