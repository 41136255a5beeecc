/*
 * An animation listener that finishes the send dialog activity it was given when the animation
 * ends; it ignores the start and repeat events.
 */
package com.vivo.space.forum.activity;

import android.view.animation.Animation;

/**
 * Finishes the send dialog once its panel has slid out.
 */
public final class PostSendDialogDismissListener implements Animation.AnimationListener {
    final PostSendDialogActivity activity;

    PostSendDialogDismissListener(PostSendDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Finishing here rather than when the animation starts lets the exit animation play in
        // full before the activity closes.
        this.activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
