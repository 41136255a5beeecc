/*
 * Finishes the banner cross-fade. When the animation starts, it shows the incoming page. When the
 * animation ends, it clears the banner's animating flag and takes the outgoing page out of layout
 * with GONE.
 */
package com.vivo.space.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vivo.space.lib.utils.LogUtils;

final class ClusterLoopBanner$AnimEndListener extends AnimatorListenerAdapter {
    final ClusterLayout clusterLayout;

    ClusterLoopBanner$AnimEndListener(ClusterLayout clusterLayout) {super(); this.clusterLayout = clusterLayout;}

    @Override
    public final void onAnimationEnd(Animator animation) {
        LogUtils.d("ClusterLoopBanner", "onAnimationEnd");
        ClusterLoopBanner.clearAnimating(clusterLayout);
        clusterLayout.getUnVisibleView().setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        clusterLayout.getVisibleView().setVisibility(View.VISIBLE);
    }
}
