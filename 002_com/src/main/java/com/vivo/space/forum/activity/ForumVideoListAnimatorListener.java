/*
 * Animator listener for the video list screen that reacts only when an animation starts, by
 * calling the activity's static onAnimationStarted handler.
 */
package com.vivo.space.forum.activity;

import android.animation.Animator;

public final class ForumVideoListAnimatorListener implements Animator.AnimatorListener {
    final ForumVideoListActivity activity;

    ForumVideoListAnimatorListener(ForumVideoListActivity forumVideoListActivity) {
        this.activity = forumVideoListActivity;
    }

    /**
     * Cancel, repeat and end do nothing, so nothing here undoes the start handler's work when the
     * animation is cancelled or ends.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        ForumVideoListActivity.onAnimationStarted(this.activity);
    }
}
