/*
 * A RecyclerView that never intercepts touches and never handles them itself. Taps therefore reach
 * its item views, while events no child claims fall back to its parent, and the list cannot be
 * scrolled by touch.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView

class NonScrollablePreviewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : SpaceRecyclerView(context, attrs, defStyleAttr) {

    /**
     * 整个区域都不拦截点击事件的RecyclerView.
     */
    /**
     * 重写 onInterceptTouchEvent 方法，返回 false 表示不拦截事件
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return false
    }

    /**
     * 重写 onTouchEvent 方法，返回 false 表示不处理事件
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
