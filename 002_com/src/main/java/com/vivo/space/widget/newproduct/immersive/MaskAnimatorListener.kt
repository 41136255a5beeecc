/*
 * Hides the layout's mask view when the animation ends. Android's Animator also calls
 * onAnimationEnd after a cancel, so a cancelled animation hides the mask too.
 */
package com.vivo.space.widget.newproduct.immersive

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * 新品发布顶部遮罩的动画监听器
 * 在动画结束时，隐藏遮罩
 */
class MaskAnimatorListener(private val layout: TopNewProductBeforeCoverLayout) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        TopNewProductBeforeCoverLayout.getMask(layout).visibility = View.GONE
    }
}
