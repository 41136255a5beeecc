/*
 * On each animation frame, once the animated fraction reaches 0.2, refreshes the holder's collect
 * color and count.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;

final class PostListAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ForumPostListBaseViewHolder holder;

    PostListAnimationListener(ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Every frame at or past 0.2 repeats both updates, and earlier frames leave the old look.
        if (animation.getAnimatedFraction() >= 0.2F) {
            ForumPostListBaseViewHolder holderVal = holder;
            ForumPostListBaseViewHolder.updateCollectColor(holderVal);
            ForumPostListBaseViewHolder.updateCollectNum(holderVal);
        }

    }
}
