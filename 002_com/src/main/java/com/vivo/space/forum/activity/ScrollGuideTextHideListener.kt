/*
 * Hides only the scroll guide text, leaving the image as it is, when the animation ends or is
 * cancelled; start and repeat do nothing.
 */
package com.vivo.space.forum.activity

import android.animation.Animator
import android.view.View

class ScrollGuideTextHideListener(private val activity: ForumVideoListActivity):Animator.AnimatorListener{
    override fun onAnimationStart(p0: Animator) {

    }

    override fun onAnimationEnd(p0: Animator) {
        activity.viewBinding.scrollGuideTv.visibility = View.GONE
    }

    override fun onAnimationCancel(p0: Animator) {
        activity.viewBinding.scrollGuideTv.visibility = View.GONE
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

}
