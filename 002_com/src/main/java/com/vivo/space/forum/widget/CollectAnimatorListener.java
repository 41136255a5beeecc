package com.vivo.space.forum.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The collect icon's animation has ended or was cut short: the card shows the final collect
 * colour and count, whatever frames the update listener (PostListAnimationListener) saw.
 */
final class CollectAnimatorListener extends AnimatorListenerAdapter {
    final ForumPostListBaseViewHolder holder;

    CollectAnimatorListener(ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ForumPostListBaseViewHolder.updateCollectColor(holder);
        ForumPostListBaseViewHolder.updateCollectNum(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
