package com.vivo.space.forum.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The like icon's animation has ended or was cut short: the card shows the final like colour and
 * count, whatever frames the update listener (PostListThumbAnimationListener) saw.
 */
final class PostListThumbAnimatorListener extends AnimatorListenerAdapter {
    final ForumPostListBaseViewHolder holder;

    PostListThumbAnimatorListener(ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ForumPostListBaseViewHolder.updateLikeColor(holder);
        ForumPostListBaseViewHolder.updateLikeNum(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
