/*
 * Reacts only to an animation starting. It tells the tab layout that owns the sliding indicator to
 * update its effect drawables with true, and ignores cancel, end and repeat.
 */
package com.torviria.widget.tabs.internal;

import android.animation.Animator;

final class AnimationStartListener implements Animator.AnimatorListener {
    final VTabLayoutInternal.SlidingTabIndicator indicatorHolder;

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    AnimationStartListener(VTabLayoutInternal.SlidingTabIndicator indicatorHolder) {
        this.indicatorHolder = indicatorHolder;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The layout is reached through the holder's tabLayout field, so that field must be set
        // before the animation starts.
        this.indicatorHolder.tabLayout.updateEffectDrawables(true);
    }
}
