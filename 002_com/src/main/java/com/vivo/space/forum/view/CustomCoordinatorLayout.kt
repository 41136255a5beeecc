/*
 * A CoordinatorLayout that claims each gesture from its ancestors. On down and move it asks the
 * parent chain not to intercept, and on up or cancel it releases that request so the next gesture
 * starts free.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout : CoordinatorLayout {

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		when (ev?.action) {
			MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
				parent.requestDisallowInterceptTouchEvent(true)
			}
			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
				parent.requestDisallowInterceptTouchEvent(false)
			}
		}
		// Normal CoordinatorLayout dispatch always follows, so nested scrolling and behaviors
		// still run.
		return super.dispatchTouchEvent(ev)
	}
}
