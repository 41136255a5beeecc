/*
 * Lays out a single row with a short vertical accent line and a text view to its right. Measuring
 * gives the text all the width left after the line and its margin, and the row's height is the
 * text's height plus padding. Layout places the line at its own top margin and the text at the top
 * padding.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumPostDetailTitleBarStyleItemLayout : SmartCustomLayout {
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) :  super(context, attrs, 0) {
        // This constructor body runs after the property initializers below, so both children are
        // already added when the padding is set.
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0,
        )
    }

    /**
     * The colour is chosen once from the night mode at creation and is not updated later.
     */
    private val indicatorLine = View(context).apply {
        setBackgroundColor(
            if (LibExtendHelper.isContextNightMode(context)) {
                getColorRes(R.color.color_546fff)
            } else {
                getColorRes(ForumR.color.space_forum_color_3657ee)
            },
        )
        layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(R.dimen.dp3),
            getDimensionPixelSizeRes(R.dimen.dp14),
        ).apply {
            topMargin = getDimensionPixelSizeRes(R.dimen.dp21)
        }
        addView(this)
    }

    private val contentTextView = ComCompleteTextView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            leftMargin = getDimensionPixelSizeRes(R.dimen.dp8)
        }
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getDimensionPixelSizeRes(R.dimen.sp16).toFloat(),
        )
        setTextColor(getColorRes(R.color.color_333333))
        addView(this)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(indicatorLine)
        val avatar = contentTextView
        // For example, with 1000 px inside the padding, a 3 dp line (9 px at 3x) and an 8 dp
        // margin (24 px), the text gets exactly 967 px.
        val width = measuredWidth - paddingLeft - paddingRight
        val leftMargin = (avatar.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val circleWidth = indicatorLine.measuredWidth
        avatar.measure(
            MeasureSpec.makeMeasureSpec(width - leftMargin - circleWidth, MeasureSpec.EXACTLY),
            measureChildHeightSpec(avatar, this),
        )
        // The indicator line does not affect the height, so the row is only as tall as its text
        // plus padding.
        setMeasuredDimension(measuredWidth, avatar.measuredHeight + paddingTop + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The line's top is its 21 dp margin from the row's top edge, not from paddingTop, so it
        // sits 5 dp lower than the text's 16 dp top.
        layoutChildAt(indicatorLine, paddingLeft, (indicatorLine.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
        val avatar = contentTextView
        layoutChildAt(avatar, indicatorLine.right + ((avatar.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), paddingTop)
    }

    fun getContentText(): ComCompleteTextView {
        return contentTextView
    }
}
