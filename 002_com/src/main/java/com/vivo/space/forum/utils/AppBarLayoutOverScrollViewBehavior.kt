/*
 * Enlarges the view tagged "overScroll" while the user pulls down past the top of the app bar, and
 * shifts the middle and tab views so they stay below the grown header. onLayoutChild finds the
 * tagged views once. onNestedPreScroll passes each drag delta to applyOverScroll, and
 * onStopNestedScroll shrinks the header back, with an animation unless a fast fling cleared
 * animateBack. dragDistance, overScrollScale and isAnimating carry over between these calls. The
 * two callbacks receive the drag state and the current shift.
 */
package com.vivo.space.forum.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.vivo.space.forum.activity.ForumShareFunction1
import com.vivo.space.forum.activity.PersonalPageBooleanCallback
import com.vivo.space.forum.view.DisInterceptNestedScrollView
import kotlin.math.max
import kotlin.math.min

/**
 * Scales the over-scroll view in an [AppBarLayout] parent while the user drags it down
 */
class AppBarLayoutOverScrollViewBehavior : AppBarLayout.Behavior {

    private var overScrollView: View? = null

    /**
     * Measured once, when the view is first found; half of it times the extra scale gives the
     * shift of the views below.
     */
    private var overScrollHeight: Int = 0

    private var overScrollScale: Float = 0f

    /**
     * Pull distance so far, clamped to 0..2000; it sets the scale and is reset to zero on release.
     */
    private var dragDistance = 0f

    /**
     * Set at every nested scroll start and cleared by a fling with vertical velocity above 100; it
     * decides between an animated and an instant reset on stop.
     */
    private var animateBack: Boolean = false

    private var middleView: ViewGroup? = null
    private var tabView: ViewGroup? = null

    /**
     * True while the reset animation runs; scroll events then go straight to the default
     * behaviour.
     */
    private var isAnimating = false

    private var stateCallback: PersonalPageBooleanCallback? = null

    private var offsetCallback: ForumShareFunction1? = null

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    /**
     * 下拉时放大头部视图，并同步平移中间内容区域与标签栏
     */
    private fun applyOverScroll(dy: Int) {
        stateCallback?.invoke(true)
        // Pulling down gives a negative dy, so subtracting it makes the distance grow.
        dragDistance -= dy.toFloat()
        val maxOffset = 2000F
        dragDistance = max(0f, min(dragDistance, maxOffset))

        // Scale rises linearly from 1 with no pull to 3 at the 2000 cap; for example, a distance
        // of 500 gives 1 + 2*500/2000 = 1.5.
        overScrollScale = max(1f, 1f + 2.toFloat() * dragDistance / maxOffset)

        overScrollView?.scaleX = overScrollScale
        overScrollView?.scaleY = overScrollScale

        // With a height of 400 and a scale of 1.5, the shift is 400/2 * 0.5 = 100 pixels, so the
        // content below moves down with the header's lower edge.
        val verticalShift = overScrollHeight / 2 * (overScrollScale - 1)
        middleView?.translationY = verticalShift
        tabView?.translationY = verticalShift
        offsetCallback?.invoke(verticalShift)
    }

    fun setStateCallback(callback: PersonalPageBooleanCallback) {
        stateCallback = callback
    }

    fun setOffsetCallback(callback: ForumShareFunction1) {
        offsetCallback = callback
    }

    override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            velX: Float,
            velY: Float
    ): Boolean {
        if (velY > 100F) {
            animateBack = false
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velX, velY)
    }

    override fun onLayoutChild(
            parent: CoordinatorLayout,
            abl: AppBarLayout,
            layoutDirection: Int
    ): Boolean {
        // Views are looked up by tag only until found, so later layouts reuse the cached
        // references and height.
        val handled = super.onLayoutChild(parent, abl, layoutDirection)
        if (middleView == null) {
            middleView = parent.findViewWithTag("middle")
        }
        if (tabView == null) {
            tabView = parent.findViewWithTag("tab")
        }
        if (overScrollView == null) {
            overScrollView = parent.findViewWithTag("overScroll")
            overScrollView?.let {
                overScrollHeight = it.measuredHeight
            }
        }
        return handled
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
    ) {
        // During the reset animation, or when there is no header view, scrolling is left entirely
        // to the default behaviour.
        if (isAnimating || overScrollView == null) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            return
        }
        val location = IntArray(2)
        middleView?.let {
            it.getLocationOnScreen(location)
            // A downward pull enlarges the header while the middle view is on screen and its shift
            // is below the cap; the delta is not marked consumed.
            if (dy < 0 && middleView!!.translationY >= 0F && location[1] >= 0 && middleView!!.translationY < 2000F) {
                applyOverScroll(dy)
                return
            } else if (dy > 0 && middleView!!.translationY > 0F) {
                consumed[1] = dy
                applyOverScroll(dy)
                return
            } else {
                stateCallback?.invoke(false)
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Each new nested scroll defaults to an animated reset; onNestedPreFling may clear this
        // before the stop.
        animateBack=true
        // Scrolls started by this scroll view type are always accepted, whatever their axes.
        return if (target is DisInterceptNestedScrollView) {
            true
        } else {
            super.onStartNestedScroll(
                parent,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            )
        }
    }


    override fun onStopNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: AppBarLayout,
            target: View, type: Int
    ) {
        // A release during a running animation changes nothing here; otherwise the drag state is
        // reported false and any remaining enlargement is undone.
        if (!isAnimating) {
            stateCallback?.invoke(false)
            if (dragDistance > 0) {
                isAnimating = true
                dragDistance = 0f

                if (animateBack) {
                    ValueAnimator.ofFloat(
                            overScrollScale,
                            1f
                    ).setDuration(200)
                            .apply {
                                addUpdateListener { animator ->
                                    val scale = animator.animatedValue as Float
                                    overScrollView?.scaleX = scale
                                    overScrollView?.scaleY = scale
                                    // Same shift formula as applyOverScroll, so the callback and
                                    // the views follow the scale back to zero shift.
                                    val verticalShift = (scale - 1) * (overScrollHeight / 2)
                                    offsetCallback?.invoke(verticalShift)
                                    middleView?.translationY = verticalShift
                                    tabView?.translationY = verticalShift
                                }
                                addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        // Only the end of the animation lets scroll events reach
                                        // applyOverScroll again.
                                        isAnimating = false
                                    }
                                })
                                start()
                            }
                } else {
                    // Without animation, the scale, shifts and callback are reset to rest at once.
                    overScrollView?.scaleX=1f
                    overScrollView?.scaleY=1f
                    middleView?.translationY=0F
                    tabView?.translationY=0F
                    isAnimating = false
                    offsetCallback?.invoke(0F)
                }
            }
        }

        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

}
