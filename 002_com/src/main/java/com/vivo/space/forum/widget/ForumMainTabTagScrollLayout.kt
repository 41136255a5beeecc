/*
 * Hosts one HeaderAndFooterRecyclerView inside a custom layout. The constructor builds the list
 * with 16dp top and bottom margins and gives this layout a 16dp left margin. Measuring gives the
 * list exactly this layout's width and takes the list's outer height as this layout's height, and
 * layout places the list at its top margin. Each touch event goes through a GestureHelper before
 * normal dispatch, and the helper is attached to the list when this layout reaches a window.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView
import com.vivo.space.forum.view.GestureHelper
import com.vivo.space.lib.R

class ForumMainTabTagScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : SmartCustomLayout(context, attrs, defStyle) {

    private val gestureHelper = GestureHelper()

    val recyclerView: HeaderAndFooterRecyclerView

    init {
        val lp = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.leftMargin = getDimensionPixelSizeRes(R.dimen.dp16)
        layoutParams = lp
        val rv = HeaderAndFooterRecyclerView(context, null)
        // The width of 0 is not used as given, because onMeasureContent measures the list at this
        // layout's measuredWidth with EXACTLY.
        val slp = SmartCustomLayout.DefaultMarginLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        slp.topMargin = getDimensionPixelSizeRes(R.dimen.dp16)
        slp.bottomMargin = getDimensionPixelSizeRes(R.dimen.dp16)
        rv.layoutParams = slp
        addView(rv)
        recyclerView = rv
    }

    /**
     * Every event is handed to gestureHelper first; its result is ignored, and the event then
     * follows the normal dispatch path.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureHelper.handle(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val recyclerView = recyclerView
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            measureChildHeightSpec(recyclerView)
        )
        setMeasuredDimension(measuredWidth, SmartCustomLayout.getChildOuterHeight(recyclerView))
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The helper is attached on every attach to a window; nothing in this class detaches it.
        gestureHelper.attach(recyclerView)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The list's x is 0 and its y is its top margin, or 0 when the params carry no margins;
        // the 16dp left margin sits on this layout itself, not on the list.
        layoutChildAt(recyclerView, 0, (recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?: 0)
    }
}
