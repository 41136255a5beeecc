/*
 * Reports that it cannot scroll in either direction, so any caller checking canScroll treats it as
 * fixed. It never intercepts touches, so children get them first, and it consumes any touch that
 * reaches it, keeping it from the parent.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView

class NonScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SpaceRecyclerView(context, attrs, defStyleAttr) {


    override fun canScrollHorizontally(direction: Int) : Boolean {
        //  阻止水平滚动
        return false
    }


    override fun canScrollVertically(direction: Int) : Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent) : Boolean {
        return true
    }
}
