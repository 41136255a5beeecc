/*
 * Writes each Float value of the animation into shadowOffsetY, the same field AlphaUpdateListener
 * drives. If both run at once, the last update in a frame wins.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    FadeUpdateListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        indicatorHolder.shadowOffsetY = value;
    }
}
