/*
 * Banner that passes every touch event to a NestedTouchHelper before normal dispatch, and attaches
 * the helper to itself once it is on a window; init turns the banner flag on.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.vivo.space.forum.view.NestedTouchHelper

open class ForumStaggerInsertBanner : ForumCommonSimpleBanner{
    private val touchHelper = NestedTouchHelper()
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context, attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    init {
        setBannerFlag(true)
    }

    /**
     * Final, so subclasses cannot bypass the helper. The helper's result is ignored; the return
     * value always comes from normal dispatch.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent) :Boolean{
        touchHelper.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        touchHelper.attach(this)
    }
}
