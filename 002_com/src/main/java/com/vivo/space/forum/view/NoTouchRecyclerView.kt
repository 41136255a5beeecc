package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 整个区域的触摸事件都被拦截且不处理的RecyclerView，子View收不到点击事件.
 */
class NoTouchRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    // 重写 onInterceptTouchEvent 方法，返回 true 表示拦截事件
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Taking every event keeps children from seeing touches. Because onTouchEvent returns
        // false, the gesture goes back to the parent.
        return true
    }

    // 重写 onTouchEvent 方法，返回 false 表示不处理事件
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
