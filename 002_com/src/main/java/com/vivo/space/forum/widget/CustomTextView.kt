/*
 * A SpaceTextView that asks its parent to stop intercepting touches at down, up and cancel, and
 * allows interception again during moves. It then hands every event to the normal text view
 * dispatch.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.lib.widget.torviria.SpaceTextView

class CustomTextView(context: Context, attrs: AttributeSet) : SpaceTextView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Actions other than these four, and a null event, change nothing before the normal
        // dispatch.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
