/*
 * A RecyclerView that passes every touch event to a NestedTouchHelper before its own handling and
 * attaches that helper to itself once it is in a window.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class CustomInnerRvForHFRv(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    private val touchHelper: NestedTouchHelper = NestedTouchHelper()
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// The helper sees each event before RecyclerView processes it.
		touchHelper.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Attached only after super.onAttachedToWindow, when this view already has its parent.
		touchHelper.attach(this)
	}

}
