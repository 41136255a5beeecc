/*
 * When a like animation ends, redraws the card's like icon, colour and count from the bean it was
 * built with; start, repeat and cancel do nothing.
 */
package com.vivo.space.widget;

import android.animation.Animator;

import com.vivo.space.forum.entity.ForumPostListBean;

final class LikeAnimationEndListener implements Animator.AnimatorListener {
    final RecommendHotTopicItemView view;
    final ForumPostListBean bean;

    /**
     * Both values come from bindData, once per bind.
     */
    LikeAnimationEndListener(RecommendHotTopicItemView view, ForumPostListBean postListBean) {
        this.view = view;
        this.bean = postListBean;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AbsRecHotTopicItemView.applyLikeIcon(view, bean);
        AbsRecHotTopicItemView.applyLikeColor(view, bean);
        AbsRecHotTopicItemView.applyLikeCount(view, bean);
    }
}
