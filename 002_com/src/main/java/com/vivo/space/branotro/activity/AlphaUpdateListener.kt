/*
 * Fades the home activity's blue card out while an animator runs: each update sets the card's
 * alpha to one minus the animated fraction.
 */
package com.vivo.space.branotro.activity

import android.animation.ValueAnimator
import com.vivo.space.lib.utils.LogUtils

class AlphaUpdateListener(
    val activity: BranotroHomeActivity,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        LogUtils.d("BranotroHomeActivity", "alphaAnimator alphaAnimator.addUpdateListener")
        // This uses the fraction, not the animator's value, so a fraction of 0.25 gives alpha
        // 0.75.
        BranotroHomeActivity.getViewBinding(activity).blueCard.alpha = 1 -
                animation.animatedFraction
    }
}
