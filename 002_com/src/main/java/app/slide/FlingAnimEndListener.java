/*
 * Animator listener in which only onAnimationEnd acts. Android also calls it after cancel(), so a
 * canceled fling still ends the motion. That happens only when the owner is idle and still flagged
 * as animating.
 */
package app.slide;

import android.animation.Animator;

final class FlingAnimEndListener implements Animator.AnimatorListener {
    final WaterSlideEdgeHelper owner;

    FlingAnimEndListener(WaterSlideEdgeHelper owner) {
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

        this.owner.getClass();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
