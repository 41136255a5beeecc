/*
 * Scrolls the tab layout horizontally to each Integer the animator yields, keeping the vertical
 * scroll at 0. The animator must be built from int values.
 */
package com.torviria.widget.tabs.internal;

import android.animation.ValueAnimator;

final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final VTabLayoutInternal tabLayout;

    ScrollAnimatorListener(VTabLayoutInternal tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int offset = (Integer) animator.getAnimatedValue();
        this.tabLayout.scrollTo(offset, 0);
    }
}
