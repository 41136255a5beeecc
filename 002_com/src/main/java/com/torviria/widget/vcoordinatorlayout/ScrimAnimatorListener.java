/*
 * Forwards the value of each animation frame to the collapsing toolbar as its scrim alpha.
 */
package com.torviria.widget.vcoordinatorlayout;

import android.animation.ValueAnimator;

final class ScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VCollapsingToolbarLayout collapsingToolbarLayout;

    ScrimAnimatorListener(VCollapsingToolbarLayout vCollapsingToolbarLayout) {
        this.collapsingToolbarLayout = vCollapsingToolbarLayout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as one built with ValueAnimator.ofInt does, or
        // this cast fails.
        int animInt = (Integer) animator.getAnimatedValue();
        this.collapsingToolbarLayout.setScrimAlpha(animInt);
    }
}
