/*
 * Stops the parent from intercepting this layout's touches. Down, up, cancel and any move that is
 * not mostly horizontal ask the parent not to intercept. A mostly horizontal move lets the parent
 * intercept again only while the flag is set. Every event then goes on to the normal
 * RelativeLayout dispatch.
 */
package com.vivo.space.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 *
 * 接管从传中心view事件 (优先处理覆盖滑动事件)
 */
class RelativeLayoutRP(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    private var startX = 0
    private var startY = 0

    /**
     * Every ACTION_DOWN clears this flag, so a true value set before a gesture does not carry into
     * it; it has to be set again after the down.
     */
    private var interceptEnabled = true
    fun setInterceptEnabled(interceptEnabled: Boolean) {
        this.interceptEnabled = interceptEnabled
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x.toInt()
                startY = event.y.toInt()
                interceptEnabled = false
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX: Int = event.x.toInt()
                val moveY: Int = event.y.toInt()
                // From (100,100) to (130,110), dx 30 beats dy 10, so the move counts as
                // horizontal; a tie counts as vertical.
                if (Math.abs(moveX - startX) > Math.abs(moveY - startY)) {
                    if (interceptEnabled) parent.requestDisallowInterceptTouchEvent(
                        false
                    )
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }
}
