/*
 * Ends a fold animation on a video text layout by capping its content view at seven lines,
 * resetting the layout's fold state and refreshing the fold button. The end path also stores the
 * measured height as the fold height. The cancel path skips that step and forces a redraw instead.
 */
package com.vivo.space.forum.widget;

import android.animation.Animator;
import android.widget.TextView;

/**
 * 折叠动画的生命周期监听器，结束或取消时将正文限制为7行。
 */
public final class FoldTextMaxLines7AnimatorListener implements Animator.AnimatorListener {

    final FoldForVideoTextLayout layout;

    FoldTextMaxLines7AnimatorListener(FoldForVideoTextLayout layoutVal) {
        layout = layoutVal;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画正常结束时，更新最终布局状态
        FoldForVideoTextLayout layoutVal = layout;
        // The height measured once the animation has finished becomes the layout's fold height.
        FoldForVideoTextLayout.setFoldHeight(layoutVal, layoutVal.getMeasuredHeight());

        // 通过内容视图设置最多显示7行文本内容
        TextView contentVal = layoutVal.getContentView();
        contentVal.setMaxLines(7);

        FoldForVideoTextLayout.resetFoldState(layoutVal);
        // 刷新折叠按钮显示状态
        FoldForVideoTextLayout.refreshFoldButton(layoutVal);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 动画取消时，恢复最大行数
        FoldForVideoTextLayout layoutVal = layout;

        layoutVal.getContentView().setMaxLines(7);

        FoldForVideoTextLayout.resetFoldState(layoutVal);
        // 刷新折叠按钮显示状态
        FoldForVideoTextLayout.refreshFoldButton(layoutVal);
        layoutVal.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
