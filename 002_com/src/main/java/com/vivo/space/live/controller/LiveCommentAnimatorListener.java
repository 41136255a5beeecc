/*
 * When an animator finishes, hides the comment layout's current item layout with GONE and resets
 * its alpha to 1. Start, cancel and repeat do nothing themselves, but Android calls onAnimationEnd
 * after onAnimationCancel, so a cancelled animation also hides the item.
 */
package com.vivo.space.live.controller;

import android.animation.Animator;
import android.view.View;

import com.vivo.space.live.view.LiveCommentItemViewLayout;
import com.vivo.space.live.view.LiveCommentLayout;

/**
 * 动画结束后将评论区 itemLayout 的可见性设为 GONE。
 */
public final class LiveCommentAnimatorListener implements Animator.AnimatorListener {

    /**
     * The comment layout is read from this controller when each animation ends, not captured at
     * construction.
     */
    final LiveCommentController2 controller;

    LiveCommentAnimatorListener(LiveCommentController2 controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // 未处理 start/cancel/repeat
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LiveCommentLayout commentLayout = controller.getCommentLayout();
        // If either the comment layout or its item layout is null, the end of the animation
        // changes nothing.
        if (commentLayout != null) {
            LiveCommentItemViewLayout itemLayout = commentLayout.getItemLayout();
            if (itemLayout != null) {
                itemLayout.setVisibility(View.GONE);
                // The fade leaves it transparent; it is opaque again for the next time it shows.
                itemLayout.setAlpha(1.0f);
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // 未处理
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // 未处理
    }
}
