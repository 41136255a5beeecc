/*
 * A WebView that scrolls its own content by hand when that content is taller than the view, and
 * keeps ancestors from taking the gesture. If the content fits, every touch is declined so parents
 * handle it. Otherwise ACTION_DOWN records the finger's y, and each ACTION_MOVE scrolls by the
 * change in y, clamped to the remaining range, then stores the new y.
 */
package com.vivo.unifiedpayment.cashier.order

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.ic.webview.CommonWebView

/**
 * 描述: 收银台订单详情过长时,有滚动冲突
 */
class CashierOrderDetailWebView : CommonWebView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The finger's y at the last DOWN or MOVE, used as the reference for the next move's delta.
     */
    private var lastY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (computeVerticalScrollRange() <= height) {
            false
        } else {
            requestDisallowInterceptTouchEvent(true)
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> lastY = event!!.y
                MotionEvent.ACTION_MOVE -> {
                    // A positive dy means the finger moved up, so the content scrolls down. For
                    // example, lastY 300 and y 280 give dy 20.
                    val dy = (lastY - event!!.y).toInt()
                    if (dy > 0) { //向上滑动
                        val sy = scrollY
                        //最大可滚动距离
                        val maxSy = computeVerticalScrollRange() - height
                        if (maxSy > 0) {
                            val surplus = maxSy - sy
                            if (surplus > 0) {
                                // Clamps to the bottom. With maxSy 500, sy 490 and dy 20, surplus
                                // is 10, so it scrolls by 10 and stops at the end.
                                scrollBy(0, if (surplus <= dy) surplus else dy)
                            }
                        }
                    } else if (dy < 0) { //向下滑动
                        //剩余可滚动距离
                        val sy = scrollY
                        // Clamps to the top. With sy 10 and dy -30, it scrolls by -10, back to
                        // scrollY 0.
                        scrollBy(0, if (sy <= -dy) -sy else dy)
                    }
                    lastY = event!!.y
                }
            }
            // Consumes every event once the content is scrollable.
            true
        }
    }
}
