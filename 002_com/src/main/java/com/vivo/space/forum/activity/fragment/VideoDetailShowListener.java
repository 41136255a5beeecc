/*
 * Animator listener that refreshes the video detail fragment's collect icon, favourite colour and
 * favourite text from the captured post bean once the animation ends. The start, repeat and cancel
 * callbacks are empty.
 */
package com.vivo.space.forum.activity.fragment;

import android.animation.Animator;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoDetailShowListener implements Animator.AnimatorListener {
    final VideoDetailFragment fragment;
    final ForumPostDetailServerBean.DataBean bean;

    VideoDetailShowListener(VideoDetailFragment fragment, ForumPostDetailServerBean.DataBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so these refreshes still run when the
        // animation is cut short. They read the bean as it is at that moment, in order icon,
        // colour, text.
        VideoDetailFragment fragment = VideoDetailShowListener.this.fragment;
        ForumPostDetailServerBean.DataBean dataBean = VideoDetailShowListener.this.bean;
        VideoDetailFragment.refreshCollectIcon(fragment, dataBean);
        VideoDetailFragment.refreshFavoriteColor(fragment, dataBean);
        VideoDetailFragment.refreshFavoriteText(fragment, dataBean);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
