/*
 * Runs a callback exactly once, on the first update whose animated fraction is above zero.
 */
package app.poster

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import com.vivo.space.lib.utils.LogUtils

class PosterAnimListener(
    @JvmField val animator: ObjectAnimator,
    @JvmField val callback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 动画进度大于0时执行回调
        if(animation.animatedFraction > 0f) {
            LogUtils.debug("SharePosterAnimHelper", "addUpdateListener fraction = " + animation.animatedFraction)
            // 移除监听, 保证执行一次
            animator.removeAllUpdateListeners()
            callback()
        }
    }

}
