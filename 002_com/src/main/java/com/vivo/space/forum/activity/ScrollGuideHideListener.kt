/*
 * Hides both the scroll guide image and its text when the animation ends or is cancelled, so the
 * guide goes away however the animation stops; start and repeat do nothing.
 */
package com.vivo.space.forum.activity

import android.animation.Animator
import android.view.View

class ScrollGuideHideListener(private val activity: ForumVideoListActivity) : Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
        //nothing to do
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.viewBinding.scrollGuideIv.visibility = View.GONE
        activity.viewBinding.scrollGuideTv.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.viewBinding.scrollGuideIv.visibility = View.GONE
        activity.viewBinding.scrollGuideTv.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
        //nothing to do
    }

}
