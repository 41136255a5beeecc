/*
 * A NestedScrollView that asks its parent not to intercept on every dispatched event. Its own
 * onTouchEvent sets the disallow flag on itself during moves and clears it on up or cancel.
 */
package com.vivo.space.forum.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class DisInterceptNestedScrollView : NestedScrollView {

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
		// Runs before any handling, for every action, including up and cancel.
		parent.requestDisallowInterceptTouchEvent(true)
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Calls requestDisallowInterceptTouchEvent on this view, not on the parent; the ViewGroup
	 * request also travels up the ancestors.
	 */
	override fun onTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_UP -> requestDisallowInterceptTouchEvent(false)
			MotionEvent.ACTION_CANCEL -> requestDisallowInterceptTouchEvent(false)
			MotionEvent.ACTION_MOVE -> requestDisallowInterceptTouchEvent(true)
		}
		return super.onTouchEvent(event)
	}
}
