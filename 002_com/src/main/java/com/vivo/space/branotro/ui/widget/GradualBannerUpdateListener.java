/*
 * Per-frame update for the banner's cross-fade. It reads the animated value, which runs from 0 to
 * 1. It sets the newly visible slot's alpha to that value and the hidden slot's alpha to its
 * complement, so the two always sum to 1.
 */
package com.vivo.space.branotro.ui.widget;

import android.animation.ValueAnimator;

final class GradualBannerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BranotroGradualBanner banner;

    GradualBannerUpdateListener(BranotroGradualBanner branotroGradualBanner) {
        this.banner = branotroGradualBanner;
    }

    @Override
    // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        // ofObject with a FloatEvaluator yields Float values, and anything else is skipped.
        // Example: at 0.25 the incoming view is 0.25 opaque and the outgoing one 0.75.
        if (animatedValue instanceof Float) {
            float floatValue = ((Float) animatedValue).floatValue();
            BranotroGradualBanner.setChildAlpha(this.banner, this.banner.getVisibleView(), floatValue);
            BranotroGradualBanner.setChildAlpha(this.banner, this.banner.getHiddenView(), 1.0f - floatValue);
        }
    }
}
