/*
 * Animator listener that passes each animated integer frame to the header's setHeight, so a
 * running animation drives the header's visible height directly.
 */
package com.vivo.space.forum.session;

import android.animation.ValueAnimator;

public final class RefreshHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final RefreshHeaderView headerView;

   public RefreshHeightUpdateListener(RefreshHeaderView headerView) {
      this.headerView = headerView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int height = ((Integer)animator.getAnimatedValue()).intValue();
      this.headerView.setHeight(height);
   }
}
