/*
 * Scrolls a RecyclerView in step with a ValueAnimator. Each update moves the list by the change in
 * the animated value since the last update, which is kept in the shared scrollOffset.
 */
package shop.classify.tab

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.b_2
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 按动画值滚动列表
 */
class ScrollAnimatorListener(
    @JvmField val scrollOffset: Ref.IntRef,
    @JvmField val recyclerView: RecyclerView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        //获取当前动画的值。
        val animatedValue: Int = animation.getAnimatedValue() as Int
        // Example: an offset of 40 and a value of 55 scroll the list 15 pixels and store 55. An
        // unchanged value scrolls nothing.
        if (scrollOffset.element != animatedValue) {
            recyclerView.scrollBy(0, animatedValue - scrollOffset.element)
            scrollOffset.element = animatedValue
            b_2.b(
                animatedValue, "startScrollerAnimator animatedValue = ",
                "ShopProductResultAdapter"
            )
        }
    }
}
