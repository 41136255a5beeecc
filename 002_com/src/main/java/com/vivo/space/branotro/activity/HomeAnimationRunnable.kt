/*
 * Steps the home page through its pag animations. Each run advances the index and plays the next
 * animation until the index reaches 2. At that point it hides the pag and bottom views, sends
 * "START_ANIM" to the view model and fades the blue card through AlphaUpdateListener.
 * HomeAnimationEndListener receives the animator's end callbacks.
 */
package com.vivo.space.branotro.activity

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * desc   : 首页动画任务
 */
class HomeAnimationRunnable(val activity: BranotroHomeActivity) : Runnable {
    override fun run() {
        // Index 0 or 1 advances and plays again. For example, index 1 becomes 2, so the next run
        // takes the else branch.
        if (BranotroHomeActivity.getPagIndex(activity) != 2) {
            BranotroHomeActivity.setPagIndex(
                BranotroHomeActivity.getPagIndex(activity) + 1,
                activity
            )
            activity.playPagAnimation()
        } else {
            BranotroHomeActivity.getViewBinding(activity).activeCardPag.visibility = View.GONE
            BranotroHomeActivity.getViewBinding(activity).bottomView.visibility =
                View.GONE
            BranotroHomeActivity.getViewModelInstance(activity).setRegisterCardAnim("START_ANIM")
            ValueAnimator.ofFloat(1f, 0f).run {
                // A kings card fades over 1000 ms. Any other card fades almost at once, in 100 ms.
                if (BranotroHomeActivity.isKingsCard(activity)) {
                    duration = 1000
                } else {
                    duration = 100
                }
                interpolator = DecelerateInterpolator()
                addUpdateListener(AlphaUpdateListener(activity))
                addListener(HomeAnimationEndListener(activity))
                start()
            }
        }
    }
}
