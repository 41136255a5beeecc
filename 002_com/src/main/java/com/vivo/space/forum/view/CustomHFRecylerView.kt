/*
 * Keeps a drag inside this list or hands it to the parent, based on the gesture's direction. On
 * touch down it records the start point and asks the parent not to intercept. During a move it
 * lets the parent intercept again only when the move is more horizontal than vertical and
 * shouldIntercept is true; up and cancel block interception again.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import kotlin.math.abs

class CustomHFRecylerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : HeaderAndFooterRecyclerView(context, attrs) {
    private var startX = 0
    private var startY = 0;

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Compares the distance from the down point on each axis; for example, 30 px
                // across and 10 px down counts as horizontal, so the parent may take the gesture.
                if (abs(endX - startX) > abs(endY - startY)) {
                    if(shouldIntercept){
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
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

    /**
     * When this is false, a horizontal move calls nothing, so the block set on touch down stays in
     * force.
     */
    private var shouldIntercept = true



}
