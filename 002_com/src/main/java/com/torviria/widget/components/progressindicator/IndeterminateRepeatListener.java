package com.torviria.widget.components.progressindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Each new cycle of the indeterminate loop moves to the next indicator color; the next frame
 * fills the segments with it.
 */
final class IndeterminateRepeatListener extends AnimatorListenerAdapter {
    private final IndeterminateDrawableAnimator animator;

    IndeterminateRepeatListener(IndeterminateDrawableAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        int count = animator.spec.indicatorColors.length;
        if (count > 0) {
            animator.colorIndex = (animator.colorIndex + 1) % count;
        }
        animator.shouldUpdateColors = true;
    }
}
