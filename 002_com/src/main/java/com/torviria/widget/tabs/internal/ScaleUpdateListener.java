/*
 * Drives two values from one Float animator. On every frame, the indicator holder's shadowRadius
 * and the owning tab layout's ambientLightRadiusAnim are set to the same value.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    ScaleUpdateListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        VTabLayoutInternal.SlidingTabIndicator layoutHolder = this.indicatorHolder;
        layoutHolder.shadowRadius = value;
        // The animated value is read a second time, and both reads return the current frame's
        // value.
        layoutHolder.tabLayout.ambientLightRadiusAnim = (Float) animator.getAnimatedValue();
    }
}
