/*
 * Animates the scrollbar views in and out with ViewPropertyAnimator, using three flags so that no
 * animation is started twice. fadeIn shows a view and re-arms both hide paths. hideWithSlide and
 * fadeOutPair each run at most once until the next fadeIn, and fadeOut runs only after a fadeIn.
 * The anchor view supplies the layout direction and the width that decide which edge a view slides
 * out through.
 */
package com.torviria.widget.scrollbar;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.torviria.core.utils.VPathInterpolatorCompat;

public final class ScrollBarFadeAnimator implements FastScroller.ScrollbarVisibilityCallback {
    /** 标准动画插值器 - 用于基本的显示/隐藏动画 */
    private static final Interpolator standardInterpolator = VPathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    /** 滑动动画插值器 - 用于滑动相关的动画效果 */
    private static final Interpolator slideInterpolator = VPathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    /** 缓入缓出插值器 - 用于成对元素的渐隐动画 */
    private static final Interpolator easeInOutInterpolator = VPathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f);

    /**
     * The view the scrollbar sits on; only its layout direction and width are read.
     */
    private final View anchorView;

    /** 标记当前是否处于显示动画状态 */
    private boolean fadingIn = false;

    /** 标记当前是否允许隐藏动画执行 */
    private boolean fadingOut = true;

    /** 标记当前是否允许成对元素隐藏动画执行 */
    private boolean fadingOutPair = true;

    public ScrollBarFadeAnimator(View anchor) {
        this.anchorView = anchor;
    }

    /**
     * 执行带滑动效果的隐藏动画
     * 
     * @param view 要隐藏的目标视图
     */
    public void hideWithSlide(final View view) {
        if (!fadingOut) {
            return;
        }
        // Cleared before the animation starts, so any second call before the next fadeIn returns
        // early.
        fadingOut = false;

        View anchor = anchorView;
        boolean isRtl = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // 以视图宽度作为隐藏动画的位移距离
        int viewWidth = view.getWidth();
        int anchorWidth = anchor.getWidth();
        int slideDistance = Math.max(viewWidth, viewWidth);

        float translationX = 0f;
        // The view slides out only when it touches the edge on its side. For example, in LTR with
        // the anchor 1080 wide and the view 24 wide ending at 1080, it moves by +24 while fading.
        // In any other position translationX stays 0 and the view just fades.
        if (isRtl) {
            // RTL布局：如果视图在左侧则向左滑出
            if (view.getLeft() == 0) {
                translationX = -slideDistance;
            }
        } else {
            // LTR布局：如果视图在右侧则向右滑出
            if (view.getRight() == anchorWidth) {
                translationX = slideDistance;
            }
        }

        view.animate().alpha(0f).translationX(translationX).setDuration(150).setInterpolator(slideInterpolator).start();
    }

    /**
     * 执行成对元素的渐隐动画
     * 
     * @param view1 第一个要隐藏的视图
     * @param view2 第二个要隐藏的视图
     */
    public void fadeOutPair(final View view1, final View view2) {
        if (!fadingOutPair) {
            return;
        }
        fadingOutPair = false;

        view1.animate().alpha(0f).setDuration(150).setInterpolator(easeInOutInterpolator).start();

        view2.animate().alpha(0f).setDuration(150).setInterpolator(easeInOutInterpolator).start();
    }

    /**
     * 执行渐隐动画
     * 
     * @param view 要隐藏的目标视图
     */
    public void fadeOut(final View view) {
        if (!fadingIn) {
            return;
        }
        // Runs only after a fadeIn; clearing the flag lets the next fadeIn animate again.
        fadingIn = false;

        view.animate().alpha(0f).translationX(0f).setDuration(200).setInterpolator(standardInterpolator).start();
    }

    /**
     * 执行渐显动画
     * 
     * @param target 要显示的目标视图
     */
    public void fadeIn(final View target) {
        // Both hide paths are re-armed even when the show animation itself is skipped.
        fadingOut = true;
        fadingOutPair = true;
        // 防止重复执行显示动画
        if (fadingIn) {
            return;
        }
        fadingIn = true;

        // translationX returns to 0, undoing any slide left by hideWithSlide.
        target.animate().alpha(1f).translationX(0f).setDuration(200)
                .setInterpolator(standardInterpolator)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (target.getVisibility() == View.VISIBLE && target.getAlpha() > 0f) {
                            // 可见时无需额外处理
                        }
                    }
                }).start();
    }
}
