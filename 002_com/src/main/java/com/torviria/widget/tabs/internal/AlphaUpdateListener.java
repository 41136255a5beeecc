/*
 * Copies each animated Float into the indicator holder's shadowOffsetY. The cast fails if the
 * animator yields values of any other type.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    AlphaUpdateListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animValue = (Float) animator.getAnimatedValue();
        this.indicatorHolder.shadowOffsetY = animValue;
    }
}
