package com.vivo.space.forum.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of the expand animation: the layout leaves the animating state and measures the expanded
 * text again.
 */
class FoldAnimatorListener(private val layout: FoldForVideoTextLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        FoldForVideoTextLayout.stopAnimating(layout)
        FoldForVideoTextLayout.resetAnimState(layout)
        layout.requestLayout()
    }
}

/**
 * End of the collapse animation: the layout leaves the animating state and measures the collapsed
 * text again.
 */
class UnFoldAnimatorListener(private val layout: FoldForVideoTextLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        FoldForVideoTextLayout.stopAnimating(layout)
        FoldForVideoTextLayout.resetAnimState(layout)
        layout.requestLayout()
    }
}
