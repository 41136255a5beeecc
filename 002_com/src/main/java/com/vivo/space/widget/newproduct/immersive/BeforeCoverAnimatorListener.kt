/*
 * Hooks into an animation on a TopNewProductBeforeCoverLayout. At the start it hides the layout's
 * auto view. At the end it puts the before-title and subtitle back to fixed 12dp and 10dp text
 * sizes at unit scale.
 */
package com.vivo.space.widget.newproduct.immersive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.TypedValue
import android.view.View

/**
 * 新品发布顶部遮罩前的动画监听器
 * 在动画开始和结束时，对几个view进行统一的设置
 */
class BeforeCoverAnimatorListener(private val layout: TopNewProductBeforeCoverLayout) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束时，重置文字大小和缩放
        TopNewProductBeforeCoverLayout.getBeforeTitle(layout).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        TopNewProductBeforeCoverLayout.getBeforeSubTitle(layout).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // Scale goes back to 1 along with the text size, so no scale left by the animation is
        // applied on top of the new dp sizes.
        TopNewProductBeforeCoverLayout.getBeforeTitle(layout).scaleX = 1.0f
        TopNewProductBeforeCoverLayout.getBeforeTitle(layout).scaleY = 1.0f
        TopNewProductBeforeCoverLayout.getBeforeSubTitle(layout).scaleX = 1.0f
        TopNewProductBeforeCoverLayout.getBeforeSubTitle(layout).scaleY = 1.0f
    }

    override fun onAnimationStart(animation: Animator) {
        // 动画开始时隐藏 auto 视图
        layout.auto.visibility = View.GONE
    }
}
