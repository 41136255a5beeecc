package com.vivo.space.forum.view

import android.animation.ValueAnimator

/**
 * Frame listener of one double-tap like animation: when the clip reaches its last frame, its view
 * leaves the host, so the views that each tap adds do not pile up.
 */
class LikeAnimUpdateListener(
    private val animView: LottieWithPointAnimView,
    private val host: DoubleTapLikeAnim
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (animation.animatedFraction >= 1f) {
            animView.removeUpdateListener(this)
            host.post { host.removeView(animView) }
        }
    }
}
