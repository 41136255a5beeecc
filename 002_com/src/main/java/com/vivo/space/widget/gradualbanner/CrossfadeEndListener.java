/*
 * Runs when a GradualBanner crossfade finishes. It marks the fade as complete, so detaching no
 * longer resets alphas. It then has the adapter fill the now-hidden view with the next page and
 * refresh the current one.
 */
package com.vivo.space.widget.gradualbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CrossfadeEndListener extends AnimatorListenerAdapter {
    private final GradualBanner banner;

    CrossfadeEndListener(GradualBanner gradualBanner) {
        super();
        this.banner = gradualBanner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        android.support.v4.media.a_2.b(new StringBuilder("mKeyId: "), GradualBanner.getKeyId(banner), "GradualBanner");
        GradualBanner.clearNeedResetAlpha(banner);
        if (GradualBanner.getBannerAdapter(banner) != null) {
            GradualBanner.getBannerAdapter(banner).showNext(banner.getHiddenView());
            GradualBanner.getBannerAdapter(banner).showCurrent();
        }
    }
}
