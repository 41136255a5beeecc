/*
 * Starts a given ValueAnimator when the animator it listens to ends, so two animations run back to
 * back. Android also calls onAnimationEnd after cancel, so cancelling the first one still starts
 * the next.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

final class AnimatorChainStarter extends AnimatorListenerAdapter {
    final ValueAnimator nextAnimator;

    AnimatorChainStarter(ValueAnimator animator) {
        this.nextAnimator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        nextAnimator.start();
    }
}
