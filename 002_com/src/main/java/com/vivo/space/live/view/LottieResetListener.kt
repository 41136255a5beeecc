/*
 * Animator listener that rewinds its Lottie view to progress 0 when an animation ends; start,
 * cancel and repeat events do nothing.
 */
package com.vivo.space.live.view

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieResetListener(private val lottieView: LottieAnimationView) :
	Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {}

	override fun onAnimationEnd(animation: Animator) {
		lottieView.setProgress(0f)
	}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}
}
