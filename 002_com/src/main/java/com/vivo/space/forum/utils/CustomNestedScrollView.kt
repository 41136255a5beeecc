/*
 * Keeps its parent from intercepting touches, except during a mostly horizontal move while
 * interception is enabled, when the parent may take over. Each gesture is measured from its down
 * position, and setInterceptEnabled can turn the horizontal hand-off off.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import com.vivo.space.forum.view.ScrollTouchInterceptor
import kotlin.math.abs

class CustomNestedScrollView : NestedScrollView, ScrollTouchInterceptor {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, deStyleAttr: Int) : super(
        context, attrs,
        deStyleAttr
    )

    private var lastTouchX = 0
    private var lastTouchY = 0

    private var interceptEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x.toInt()
                lastTouchY = ev.y.toInt()
                // Every gesture starts with the parent blocked from intercepting.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val touchX = ev.x.toInt()
                val touchY = ev.y.toInt()
                // Deltas are measured from the down point, not from the previous move; for
                // example, 30 right and 10 down from it counts as horizontal.
                val deltaX = abs(touchX - lastTouchX)
                val deltaY = abs(touchY - lastTouchY)
                if (deltaX > deltaY) {
                    if (interceptEnabled) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // Both cancel and up leave the parent blocked again.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP ->
                parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setInterceptEnabled(enable: Boolean) {
        interceptEnabled = enable
    }
}
