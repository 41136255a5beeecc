/*
 * Logs each animation frame with the holder's post and the animated fraction. From fraction 0.2
 * on, it refreshes the holder's like color and count.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;

import com.vivo.space.lib.utils.LogUtils;

final class PostListThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ForumPostListBaseViewHolder holder;

    PostListThumbAnimationListener(ForumPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ForumPostListBaseViewHolder holderVal = holder;
        String message = "mThumbIconIv onAnimationUpdate dataBean  = " + holder.postBean + "\t animation.getAnimatedFraction() = " + animation.getAnimatedFraction();
        LogUtils.debug("ForumPostListBaseViewHolder", message);
        // The check runs on every frame, so color and count are set again on each frame at or past
        // 0.2.
        if (animation.getAnimatedFraction() >= 0.2F) {
            ForumPostListBaseViewHolder.updateLikeColor(holderVal);
            ForumPostListBaseViewHolder.updateLikeNum(holderVal);
        }

    }
}
