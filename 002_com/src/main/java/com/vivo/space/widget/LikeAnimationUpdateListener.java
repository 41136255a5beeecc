/*
 * On each frame after 20% of a like animation, redraws the like colour and count from its bean, so
 * they change partway through the animation.
 */
package com.vivo.space.widget;

import android.animation.ValueAnimator;

import com.vivo.space.forum.entity.ForumPostListBean;

final class LikeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RecommendHotTopicItemView view;
    final ForumPostListBean bean;

    LikeAnimationUpdateListener(RecommendHotTopicItemView view, ForumPostListBean postListBean) {
        this.view = view;
        this.bean = postListBean;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Example: a fraction of 0.1 is skipped, while 0.2 and later redraw.
        if (animation.getAnimatedFraction() >= 0.2f) {
            AbsRecHotTopicItemView.applyLikeColor(view, bean);
            AbsRecHotTopicItemView.applyLikeCount(view, bean);
        }
    }
}
