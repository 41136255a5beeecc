/*
 * A RecyclerView that, while enabled, asks its parent not to intercept on every touch event.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomOftenUsedZoneRv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private var interceptEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (interceptEnabled) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Turning this off only stops new requests; a request already sent during the current gesture
     * is not withdrawn.
     */
    fun setInterceptEnabled(intercept: Boolean) {
        interceptEnabled = intercept
    }
}
