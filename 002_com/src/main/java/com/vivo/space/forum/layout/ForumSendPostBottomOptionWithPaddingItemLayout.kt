/*
 * Places a narrow fixed-width strip to the left of a bottom option item in one row. The option
 * item is measured first, and the strip is then forced to exactly its own width and the item's
 * height. The row's width is the strip's visible outer width plus the item's width, and its height
 * is the item's height. At layout the item starts at the strip's right edge while the strip is
 * visible, and at x 0 otherwise.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper

class ForumSendPostBottomOptionWithPaddingItemLayout(
    context: Context, attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    val paddingView: View
    val optionItemLayout: ForumSendPostBottomOptionItemLayout

    init {
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        LibExtendHelper.setViewNightMode(0, this)

        paddingView = View(context).also {
            it.layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp8), ViewGroup.LayoutParams.MATCH_PARENT)
            // Clickable without a listener, so touches that land on the strip are consumed here.
            // It is kept out of focus and accessibility so it adds no stop of its own.
            it.isClickable = true
            it.isFocusable = false
            it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            addView(it)
        }
        optionItemLayout = ForumSendPostBottomOptionItemLayout(context, null).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This must run first, because the strip's height spec below reads
        // optionItemLayout.measuredHeight.
        measureChildIfVisible(optionItemLayout)
        // the padding view is as tall as the option item
        paddingView.measure(
            MeasureSpec.makeMeasureSpec(paddingView.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(optionItemLayout.measuredHeight, MeasureSpec.EXACTLY)
        )
        val paddingMeasuredWidth = getVisibleChildOuterWidth(paddingView)
        setMeasuredDimension(
            paddingMeasuredWidth + optionItemLayout.measuredWidth,
            optionItemLayout.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(this, paddingView, 0, 0)
        // With a visible 16 px strip the item starts at x 16, matching the width added in measure;
        // with the strip hidden the item starts at 0.
        val paddingVisibleRight = if (paddingView.visibility == View.VISIBLE)
            paddingView.right else 0
        layoutChildAt(this, optionItemLayout, paddingVisibleRight, 0)
    }
}
