/*
 * A ViewPager that also acts as a nested scrolling child, offering each vertical drag to a nested
 * scrolling parent before normal paging handles the event. Every NestedScrollingChild method
 * delegates to one NestedScrollingChildHelper. A gesture runs in order: down starts a vertical
 * nested scroll, each move offers its distance as a pre-scroll, and up or cancel stops it.
 * Horizontal paging still goes through ViewPager.
 */
package com.vivo.space.branotro.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.vivo.space.lib.utils.LogUtils
import kotlin.jvm.JvmOverloads

class NestedScrollableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs), NestedScrollingChild {

    /**
     * Declared before init so that it already exists when init calls the overridden setter.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
    private var lastTouchY = 0f
    /**
     * These arrays are reused on every move, so no arrays are allocated per event.
     */
    private val consumed = IntArray(2)
    private val offsetInWindow = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumedOut: IntArray?, offsetInWindowOut: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumedOut, offsetInWindowOut)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean = nestedScrollingHelper.hasNestedScrollingParent()

    override fun isNestedScrollingEnabled(): Boolean = nestedScrollingHelper.isNestedScrollingEnabled

    /**
     * The down y is recorded here too, because when a child takes the down event, this view's
     * onTouchEvent may first see the gesture on a later move, after intercepting.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        LogUtils.d(TAG, "onInterceptTouchEvent action=${ev.actionMasked}")
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.y
        }
        val intercept = super.onInterceptTouchEvent(ev)
        androidx.fragment.app.x_2.c("onInterceptTouchEvent intercepted=", TAG, intercept)
        return intercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                androidx.appcompat.app.d_2.d("onTouchEvent ACTION_DOWN y=", ev.y, TAG)
            }
            MotionEvent.ACTION_MOVE -> {
                // dy is positive when the finger moves up: a last y of 300 and a current y of 270
                // give a dy of 30.
                val dy = (lastTouchY - ev.y).toInt()
                LogUtils.d(TAG, "onTouchEvent ACTION_MOVE dy=$dy y=${ev.y}")
                if (nestedScrollingHelper.dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    androidx.constraintlayout.widget.b_2.b(consumed[1], "nestedPreScroll consumed=", TAG)
                    // When the parent scrolled, the view shifted in the window by
                    // offsetInWindow[1], so that shift is subtracted. A view moved up 20px gives
                    // an offset of -20 and a last y 20px larger, which matches where the same
                    // finger position now falls in view coordinates.
                    lastTouchY = ev.y - offsetInWindow[1]
                } else {
                    lastTouchY = ev.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                LogUtils.d(TAG, "onTouchEvent ACTION_UP/CANCEL")
                stopNestedScroll()
            }
        }
        // Paging still runs on every event, so the result is always the ViewPager's own.
        return super.onTouchEvent(ev)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean = nestedScrollingHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }

    companion object {
        private const val TAG = "NestedScrollableVP"
    }
}
