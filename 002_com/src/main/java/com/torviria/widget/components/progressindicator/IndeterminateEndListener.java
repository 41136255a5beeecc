package com.torviria.widget.components.progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the end run has finished the last cycle, the animation callback hears that the
 * indeterminate animation is over.
 */
final class IndeterminateEndListener extends AnimatorListenerAdapter {
    private final IndeterminateDrawableAnimator animator;

    IndeterminateEndListener(IndeterminateDrawableAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (animator.animationCallback != null && animator.drawable != null) {
            animator.animationCallback.onAnimationEnd(animator.drawable);
        }
    }
}
