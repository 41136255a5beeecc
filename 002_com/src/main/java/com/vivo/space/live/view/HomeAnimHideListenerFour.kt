/*
 * Sets the play layout to GONE (8) when its fade-out animator ends, the last fade, delayed 233 ms.
 */
package com.vivo.space.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HomeAnimHideListenerFour(private val view: LivePageCoverageCustomView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LivePageCoverageCustomView.getPlayLayout(view).visibility = 8
    }
}
