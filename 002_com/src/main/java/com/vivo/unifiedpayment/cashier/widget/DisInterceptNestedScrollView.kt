/*
 * A NestedScrollView that tries to keep the touch gesture away from its ancestors. Every
 * dispatched event first asks the parent not to intercept. In its own touch handling, a move asks
 * the same, and an up or a cancel lets ancestors intercept again. Scrolling itself is left to
 * NestedScrollView.
 */
package com.vivo.unifiedpayment.cashier.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 描述: 自定义控件,解决滑动冲突
 */
class DisInterceptNestedScrollView : NestedScrollView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // This cannot stop the parent from intercepting the current event, because the parent
        // checks before it dispatches to this view. It applies to the events that follow.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE ->            //禁止父控件拦截滑动事件
                requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_CANCEL     //触屏事件被取消时,允许父控件拦截
            -> requestDisallowInterceptTouchEvent(false)
            MotionEvent.ACTION_UP         //触屏事件离开时,允许父控件拦截
            -> requestDisallowInterceptTouchEvent(false)
        }
        // The flag only changes who may intercept, and NestedScrollView still does the scrolling.
        return super.onTouchEvent(event)
    }

}
