/*
 * A header/footer RecyclerView that holds the gesture for itself by default. A drag that is mainly
 * horizontal is released to the parent only while interception is enabled through the
 * ScrollTouchInterceptor setter.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView

class CustomHFRecyclerview(context: Context, attrs: AttributeSet) :
    HeaderAndFooterRecyclerView(context, attrs),
    ScrollTouchInterceptor {

    private var downX = 0
    private var downY = 0
    /**
     * Changed only through setInterceptEnabled; while false, horizontal drags leave the request
     * set on down in place, so the parent stays out.
     */
    private var interceptEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                // Compares against the down point; example: down (0,0) and move (30,10) counts as
                // horizontal, while (10,30) or a tie counts as vertical.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    // Let the parent intercept horizontal drags
                    if (interceptEnabled) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    // Continue vertical drag
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Restores the disallow request; if the parent did take the gesture, this view gets
            // ACTION_CANCEL, which takes the same path.
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setInterceptEnabled(intercept: Boolean) {
        interceptEnabled = intercept
    }
}
