/*
 * Animator listener that refreshes the video detail fragment's like icon, colour and text from the
 * captured post bean once the animation ends. The start, repeat and cancel callbacks do nothing.
 */
package com.vivo.space.forum.activity.fragment;

import android.animation.Animator;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

public final class VideoDetailAnimEndListener implements Animator.AnimatorListener {
    final VideoDetailFragment fragment;
    final ForumPostDetailServerBean.DataBean bean;

    VideoDetailAnimEndListener(VideoDetailFragment fragment, ForumPostDetailServerBean.DataBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so the like state is refreshed even
        // when the animation is cut short. The three refreshes run in order icon, colour, text,
        // and each reads the bean as it is at that moment.
        VideoDetailFragment fragment = VideoDetailAnimEndListener.this.fragment;
        ForumPostDetailServerBean.DataBean dataBean = VideoDetailAnimEndListener.this.bean;
        VideoDetailFragment.refreshLikeIcon(fragment, dataBean);
        VideoDetailFragment.refreshLikeColor(fragment, dataBean);
        VideoDetailFragment.refreshLikeText(fragment, dataBean);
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
