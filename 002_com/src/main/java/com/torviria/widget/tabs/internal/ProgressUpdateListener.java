/*
 * Like PositionUpdateListener, it sets indicatorScale from a Float animator on every frame. Both
 * listeners write the same field.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    ProgressUpdateListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        this.indicatorHolder.indicatorScale = value;
    }
}
