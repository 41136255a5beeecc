package com.vivo.space.forum.view

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Shares drags between a horizontally scrolling view and the vertical list it sits in: a
 * horizontal drag stays with the view while it can still scroll that way, anything else goes back
 * to the parent.
 */
class NestedTouchHelper {
    private var view: View? = null
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0

    fun attach(view: View) {
        this.view = view
        touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    }

    fun handleTouchEvent(ev: MotionEvent?) {
        val target = view ?: return
        val event = ev ?: return
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                target.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                // Within the touch slop nothing is decided yet.
                if (abs(dx) < touchSlop && abs(dy) < touchSlop) return
                val keep = abs(dx) > abs(dy) && target.canScrollHorizontally(if (dx > 0) -1 else 1)
                target.parent?.requestDisallowInterceptTouchEvent(keep)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                target.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
