/*
 * End callback for the banner's cross-fade. It clears the banner's resetPending flag, because the
 * alphas reached their targets. It then asks the adapter to bind the next item into the now-hidden
 * slot, ready for the following tick.
 */
package com.vivo.space.branotro.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GradualBannerAnimatorEndListener extends AnimatorListenerAdapter {
    final BranotroGradualBanner banner;

    GradualBannerAnimatorEndListener(BranotroGradualBanner branotroGradualBanner) {
        this.banner = branotroGradualBanner;
    }

    @Override
    // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        android.support.v4.media.a_2.b(new StringBuilder("mKeyId: "), BranotroGradualBanner.keyIdOf(this.banner), "GradualBanner");
        BranotroGradualBanner.clearResetPending(this.banner);
        // Not reached when cancelAnimator cancels the fade, because the listeners are removed
        // before cancel.
        if (BranotroGradualBanner.adapterOf(this.banner) != null) {
            BranotroGradualBanner.adapterOf(this.banner).bindNext(this.banner.getHiddenView());
        }
    }
}
