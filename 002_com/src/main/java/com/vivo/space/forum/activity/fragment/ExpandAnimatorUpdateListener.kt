/*
 * Resizes a FrameLayout on each animation frame by moving its width and height linearly from their
 * start values to their targets by the animated fraction. It also runs a callback once at the
 * halfway point, and the shared BooleanRef keeps that callback to a single run.
 */
package com.vivo.space.forum.activity.fragment

import android.animation.ValueAnimator
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

class ExpandAnimatorUpdateListener(
    private val view: FrameLayout,
    private val startWidth: Int,
    private val targetWidth: Int,
    private val startHeight: Int,
    private val targetHeight: Int,
    private val doneFlag: Ref.BooleanRef,
    private val onHalfway: VideoDetailRunnable,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        val params = view.layoutParams
        // At a value of 0.5, a width going from 100 to 300 becomes 100 + 200 * 0.5 = 200.
        params.width = (startWidth + (targetWidth - startWidth) * value).toInt()
        params.height = (startHeight + (targetHeight - startHeight) * value).toInt()
        view.layoutParams = params
        // Frames can skip past exactly 0.5, so any value at or above it triggers, and the flag
        // blocks later frames.
        if (!doneFlag.element && value >= 0.5f) {
            doneFlag.element = true
            onHalfway.run()
        }
    }
}
