/*
 * Shows a mask view, then collapses it while shrinking a given root layout by the same amount.
 * animateHeight cancels any running animator, makes the view visible and sets the root to its full
 * starting height. After a 200 ms post, it runs an 800 ms ValueAnimator from defaultHeight down to
 * 0. Each frame sets this view's height to the animated value and the root's height to
 * targetHeight minus the part already collapsed, and the end listener hides the view. The animator
 * is held in a field so a later call or detaching from the window can cancel it.
 */
package com.vivo.space.widget.newproduct.immersive.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout

class HighPerformanceHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Starting height of the mask in pixels, which is also the total amount the root layout
     * shrinks.
     */
    private val defaultHeight = context.resources.getDimension(R.dimen.vivo_space_lib_newproduct_semi_title_height)

    /**
     * 根布局初始高度
     */
    private val targetHeight = defaultHeight + context.resources.getDimension(R.dimen.p27_dp_153_dp_0_96_mtk) + AppInfoUtils.getTopOffset()

    /**
     * 蒙层动画插值器
     */
    private val interpolator = PathInterpolator(0.25F, 0.45F, 0.3F, 1f)
    /**
     * Assigned only when the delayed start actually runs, so during the 200 ms wait it is null or
     * still holds the previous animator.
     */
    private var animator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling also fires onAnimationEnd, so a detached view is left GONE rather than half
        // collapsed.
        animator?.cancel()
    }

    /**
     * 隐藏蒙层，并缩小蒙层高度
     */
    fun animateHeight(rootLayout: SpaceConstraintLayout?) {
        try {
            animator?.cancel()
            visibility = View.VISIBLE
            if(rootLayout?.layoutParams is ConstraintLayout.LayoutParams) {
                val params = rootLayout.layoutParams as ConstraintLayout.LayoutParams
                // Matches the first animation frame, where height equals defaultHeight and the
                // formula in updateHeight also gives targetHeight, so the root does not jump when
                // the collapse begins.
                params.height = targetHeight.toInt()
                LogUtils.d(TAG, "rootLayout init height = ${params.height}")
                rootLayout.layoutParams = params
            }
            // The collapse starts ANIM_START_DELAY (200 ms) later on the view's handler, after the
            // visible mask and full-height root have been laid out.
            postDelayed({
                startHeightAnimation(this, rootLayout)
            }, ANIM_START_DELAY)
            LogUtils.d(TAG, "defaultHeight = $defaultHeight")
        } catch (e: Exception) {
            LogUtils.e(TAG, "animateHeight", e)
        }

    }

    private class AnimationHideListener(private val view: HighPerformanceHeightView): AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
        }

        /**
         * Runs on both normal completion and cancel, because Animator calls onAnimationEnd after
         * onAnimationCancel.
         */
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }
    }
    companion object {
        const val ANIM_START_DELAY = 200L
        const val TAG = "HighPerformanceHeightView"
        private fun startHeightAnimation(view: HighPerformanceHeightView, rootLayout: SpaceConstraintLayout?) {
            val animator = ValueAnimator.ofInt(view.defaultHeight.toInt(), 0).apply {
                duration = 800
                interpolator = view.interpolator
            }
            animator.addUpdateListener {
                updateHeight(view, rootLayout, it)
            }
            animator.addListener(AnimationHideListener(view))
            animator.start()
            view.animator = animator
        }

        private fun updateHeight(view: HighPerformanceHeightView, rootLayout: SpaceConstraintLayout?, animation: ValueAnimator) {
            val height = animation.animatedValue as Int
            LogUtils.d(TAG, "height = $height")
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = height
            if(rootLayout?.layoutParams is ConstraintLayout.LayoutParams) {
                val params = rootLayout.layoutParams as ConstraintLayout.LayoutParams
                // Root height follows the collapse. For example, with defaultHeight 100 and
                // targetHeight 400, a frame value of 40 gives 400 - (100 - 40) = 340, and the root
                // ends at 300 when the value reaches 0.
                params.height = view.targetHeight.toInt() - (view.defaultHeight - height).toInt()
                LogUtils.d(TAG, "rootLayout animation height = ${params.height}")
                rootLayout.layoutParams = params
            }
            // The view's params are assigned back only after the root update, and this assignment
            // is what requests a new layout for the changed height.
            view.layoutParams = layoutParams
        }
    }
}
