/*
 * Applies each animated value from the banner's 0-to-1 crossfade to its two pages.
 */
package com.vivo.space.widget.gradualbanner;

import android.animation.ValueAnimator;

final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GradualBanner banner;

    CrossfadeUpdateListener(GradualBanner gradualBanner) {
        this.banner = gradualBanner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object value = valueAnimator.getAnimatedValue();
        if (value instanceof Float) {
            float alpha = ((Float)value).floatValue();
            GradualBanner.setViewAlpha(banner, banner.getVisibleView(), alpha);
            // onTick advances pageIndex before starting the animator, so the visible view is the
            // incoming page fading in. At 0.25, the incoming page sits at 0.25 and the outgoing
            // one at 0.75.
            GradualBanner.setViewAlpha(banner, banner.getHiddenView(), 1.0f - alpha);
        }
    }
}
