/*
 * Lets a NestedScrollView claim a gesture from its parent on touch down, then lets the parent
 * intercept again once the finger moves.
 */
package com.vivo.space.branotro.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * 解决手势冲突用的
 */
class BranotroSheetCompatScrollView : NestedScrollView {
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {}

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action){
            // Up and cancel set the claim again, and every event, including null, still reaches
            // super.
            MotionEvent.ACTION_DOWN -> {parent.requestDisallowInterceptTouchEvent(true);}
            MotionEvent.ACTION_MOVE -> {parent.requestDisallowInterceptTouchEvent(false)}
            MotionEvent.ACTION_UP -> {parent.requestDisallowInterceptTouchEvent(true)}
            MotionEvent.ACTION_CANCEL -> {parent.requestDisallowInterceptTouchEvent(true)}
        }
        return super.dispatchTouchEvent(ev)
    }
}
