/*
 * Finishes a post card's fold or expand animation on a video text layout. Both end and cancel
 * restore the content view's own collapsed line limit, reset the fold state and refresh the fold
 * button. Only end stores the measured height as the fold height, and only cancel calls invalidate
 * to force a redraw.
 */
package com.vivo.space.forum.widget;

import android.animation.Animator;

/**
 * 帖子卡片折叠/展开动画的生命周期监听器
 */
public final class FoldVideoLayoutAnimatorListener implements Animator.AnimatorListener {
    final FoldForVideoTextLayout layout;

    FoldVideoLayoutAnimatorListener(FoldForVideoTextLayout layoutVal) {
        layout = layoutVal;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        FoldForVideoTextLayout layoutVal = layout;

        // 动画取消时，恢复正文的折叠行数
        layoutVal.getContentView().setMaxLines(layoutVal.getContentView().getCollapsedMaxLines());
        FoldForVideoTextLayout.resetFoldState(layoutVal);
        // 刷新UI显示
        FoldForVideoTextLayout.refreshFoldButton(layoutVal);
        layoutVal.invalidate();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 动画正常结束时，设置最终的布局参数和状态
        FoldForVideoTextLayout layoutVal = layout;
        FoldForVideoTextLayout.setFoldHeight(layoutVal, layoutVal.getMeasuredHeight());

        // The limit is read from the content view instead of being a fixed count.
        layoutVal.getContentView().setMaxLines(layoutVal.getContentView().getCollapsedMaxLines());
        FoldForVideoTextLayout.resetFoldState(layoutVal);
        // 刷新UI显示
        FoldForVideoTextLayout.refreshFoldButton(layoutVal);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
