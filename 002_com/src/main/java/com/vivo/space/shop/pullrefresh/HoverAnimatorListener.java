package com.vivo.space.shop.pullrefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Hover of the classify pull layout: while the head hovers its logo plays and touches are held;
 * 1.6 s after the hover ends the head collapses back through the peak animation.
 */
final class HoverAnimatorListener extends AnimatorListenerAdapter {

    final ClassifyPullRefreshLayout layout;

    HoverAnimatorListener(ClassifyPullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ClassifyPullRefreshLayout.setRefreshing(layout, true);
        LogUtils.d("ClassifyPullRefresh", "mHoverAnimator onAnimationStart mIsRefreshing = true");
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.d("ClassifyPullRefresh", "mHoverAnimator onAnimationEnd");
        ClassifyPullRefreshHeadView headView = ClassifyPullRefreshLayout.getHeadView(layout);
        if (headView != null) {
            headView.updateAnimationState(true);
        }
        // Only one delayed return stays queued.
        ClassifyPullRefreshLayout.getMainHandler(layout).removeCallbacksAndMessages(null);
        ClassifyPullRefreshLayout.getMainHandler(layout).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ClassifyPullRefreshLayout.setRefreshing(layout, false);
                ClassifyPullRefreshHeadView head = ClassifyPullRefreshLayout.getHeadView(layout);
                if (head != null) {
                    head.updateAnimationState(false);
                }
                // A layout that left the window drops the head at once instead of animating.
                if (layout.isAttachedToWindow()) {
                    ClassifyPullRefreshLayout.locateChildViews(layout);
                    ClassifyPullRefreshLayout.startPeakAnimation(layout);
                } else {
                    ClassifyPullRefreshLayout.resetHeaderHeight(layout);
                }
            }
        }, 1600L);
    }
}
