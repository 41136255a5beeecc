/*
 * A RecyclerView nested inside a ViewPageRV that shares drags by direction. While a finger is down
 * it turns off the ViewPageRV's interception, and it lets the direct parent intercept only when
 * the drag is not mainly horizontal.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomFollowInterestRv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * Found by walking up the ancestors when attached; stays null if there is none, and the ?.
     * calls then do nothing.
     */
    private var viewPageRv: ViewPageRV? = null
    /**
     * Set only on ACTION_DOWN, so each move is compared with the touch-down point, not the
     * previous move.
     */
    private var lastX = 0
    private var lastY = 0

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x.toInt()
                lastY = event.y.toInt()
                viewPageRv?.interceptEnabled = false
            }

            // Example: down at (100,100), move to (140,120) gives deltaX 40 > deltaY 20, so the
            // parent is kept out; a move to (110,150) gives 10 vs 50, so the parent may intercept;
            // equal deltas also let it intercept.
            MotionEvent.ACTION_MOVE -> {
                viewPageRv?.interceptEnabled = false
                val currentX = event.x.toInt()
                val currentY = event.y.toInt()

                val deltaX = Math.abs(currentX - lastX)
                val deltaY = Math.abs(currentY - lastY)

                parent.requestDisallowInterceptTouchEvent(deltaX > deltaY)
            }

            // Turns ViewPageRV interception back on, since down and move disabled it for the whole
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewPageRv?.interceptEnabled = true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        var p = parent
        while (p != null) {
            if (p is ViewPageRV) {
                viewPageRv = p
                break
            }
            p = p.parent
        }
    }
}
