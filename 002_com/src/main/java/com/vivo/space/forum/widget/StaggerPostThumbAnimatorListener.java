package com.vivo.space.forum.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The like icon's animation has ended or was cut short: the card shows the final like colour and
 * count, whatever frames the update listener (StaggerPostThumbAnimationListener) saw.
 */
final class StaggerPostThumbAnimatorListener extends AnimatorListenerAdapter {
    final ForumStaggerPostListBaseViewHolder holder;

    StaggerPostThumbAnimatorListener(ForumStaggerPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ForumStaggerPostListBaseViewHolder.refreshLikeColor(holder);
        ForumStaggerPostListBaseViewHolder.refreshLikeCount(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
