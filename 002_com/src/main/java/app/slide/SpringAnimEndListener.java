/*
 * Animator listener whose only action is in onAnimationEnd, which also follows a cancel. If the
 * owner is idle and still flagged as animating, it fires notifyAnimationEnd, and that call clears
 * the flag.
 */
package app.slide;

import android.animation.Animator;

final class SpringAnimEndListener implements Animator.AnimatorListener {
    final WaterSlideEdgeHelper owner;

    SpringAnimEndListener(WaterSlideEdgeHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.owner.isIdle() && this.owner.animating) {
            this.owner.notifyAnimationEnd();
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
