/*
 * Copies each animated Float into the sliding indicator's indicatorScale. No redraw is requested
 * here, and the cast fails for animators that do not yield Float.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    PositionUpdateListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animValue = (Float) animator.getAnimatedValue();
        this.indicatorHolder.indicatorScale = animValue;
    }
}
