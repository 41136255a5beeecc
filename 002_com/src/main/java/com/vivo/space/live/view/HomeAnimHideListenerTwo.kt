/*
 * Sets the bottom bar view to GONE (8) when its fade-out animator ends; that fade starts after 100
 * ms.
 */
package com.vivo.space.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HomeAnimHideListenerTwo(private val view: LivePageCoverageCustomView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LivePageCoverageCustomView.getBottomBarView(view).visibility = 8
    }
}
