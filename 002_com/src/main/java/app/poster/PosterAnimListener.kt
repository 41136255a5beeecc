package app.poster

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.appcompat.app.d_2

class PosterAnimListener(
    @JvmField val animator: ObjectAnimator,
    @JvmField val callback: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Frames at fraction 0 are skipped. The first later frame fires callback once, after removing
     * every update listener on animator, not only this one.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 动画进度大于0时执行回调
        if(animation.animatedFraction > 0f) {
            d_2.d("addUpdateListener fraction = ", animation.animatedFraction, "SharePosterAnimHelper")
            // 移除监听, 保证执行一次
            animator.removeAllUpdateListeners()
            callback()
        }
    }

}
