/*
 * Logs every frame of the stagger post's animation with the holder's post and the fraction. Once
 * the fraction reaches 0.2, it refreshes the like color and count.
 */
package com.vivo.space.forum.widget;

import android.animation.ValueAnimator;

import com.vivo.space.lib.utils.LogUtils;

final class StaggerPostThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ForumStaggerPostListBaseViewHolder holder;

    StaggerPostThumbAnimationListener(ForumStaggerPostListBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ForumStaggerPostListBaseViewHolder holderVal = holder;
        String message = "mThumbIconIv onAnimationUpdate dataBean  = " + ForumStaggerPostListBaseViewHolder.getPost(holderVal) + "\t animation.getAnimatedFraction() = " + animation.getAnimatedFraction();
        LogUtils.debug("ForumStaggerPostListBaseViewHolder", message);
        // Below 0.2 the frame is only logged. From 0.2 to 1.0, each frame repeats both refresh
        // calls.
        if (animation.getAnimatedFraction() >= 0.2F) {
            ForumStaggerPostListBaseViewHolder.refreshLikeColor(holderVal);
            ForumStaggerPostListBaseViewHolder.refreshLikeCount(holderVal);
        }

    }
}
