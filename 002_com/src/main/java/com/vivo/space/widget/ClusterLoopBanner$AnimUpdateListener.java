/*
 * Drives each frame of the banner cross-fade. The animated fraction runs from 0 to 1, and the
 * incoming page's alpha follows it while the outgoing page fades by the rest. The items on both
 * pages are rescaled in step, in opposite directions.
 */
package com.vivo.space.widget;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

final class ClusterLoopBanner$AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ClusterLayout clusterLayout;

    ClusterLoopBanner$AnimUpdateListener(ClusterLayout clusterLayout) {
        this.clusterLayout = clusterLayout;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue instanceof Float) {
            float alphaValue = (float) animatedValue;
            ClusterLoopBanner.setViewAlpha(clusterLayout.getVisibleView(), (alphaValue));
            // At a fraction of 0.3, the incoming page has alpha 0.3 and the outgoing page 0.7, so
            // the two alphas always add up to 1.
            ClusterLoopBanner.setViewAlpha(clusterLayout.getUnVisibleView(), (1 - (alphaValue)));
            ClusterLoopBanner.scaleViews(clusterLayout, clusterLayout.getUnVisibleView(), (alphaValue), false);
            ClusterLoopBanner.scaleViews(clusterLayout, clusterLayout.getVisibleView(), (alphaValue), true);
        }
    }
}
