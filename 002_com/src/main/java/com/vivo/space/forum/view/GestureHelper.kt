package com.vivo.space.forum.view

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Keeps a horizontal list inside a vertically scrolling (or paged) parent usable: while a drag is
 * mostly sideways and the attached view can still scroll that way, the parents are asked not to
 * take the gesture; a vertical drag, or one past the list's end, is left to them.
 */
class GestureHelper {

    private var target: View? = null
    private var downX = 0f
    private var downY = 0f

    fun attach(view: View) {
        target = view
    }

    /** Called with every event the host layout dispatches, before its children see it. */
    fun handle(ev: MotionEvent) {
        val view = target ?: return
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                view.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // A finger moving left scrolls the content right (direction 1), and the reverse.
                val sideways = abs(dx) > abs(dy) && view.canScrollHorizontally(if (dx < 0) 1 else -1)
                view.parent?.requestDisallowInterceptTouchEvent(sideways)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
