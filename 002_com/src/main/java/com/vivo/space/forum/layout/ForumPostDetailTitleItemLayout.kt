/*
 * Builds the title row in code and measures and places it by hand. The property initializer runs
 * before init, so it creates, styles and adds the text view first. Then init sets the page-margin
 * sides and the 16dp top padding. onMeasureContent sizes the title to the padded width, and
 * onLayout places it at the padding's top-left corner.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.ComCompleteTextView

/**
 * The post title row of the post detail list: one title text across the padded width.
 */
class ForumPostDetailTitleItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartCustomLayout(context, attrs, 0) {

    val titleView: ComCompleteTextView = ComCompleteTextView(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        // The size is given in pixels from the sp18 resource, so the scaled value the resource
        // resolves to is used as is.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp18).toFloat())
        setTextColor(getColorRes(R.color.color_333333))
        typeface = Typeface.DEFAULT_BOLD
        addView(this)
    }

    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0,
        )
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The title takes the padded width exactly; the row is as tall as the title plus padding.
        titleView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            measureChildHeightSpec(titleView, this),
        )
        // The row's height follows the title's line count, and with a bottom padding of 0 the row
        // ends at the title's last line.
        setMeasuredDimension(measuredWidth, paddingTop + titleView.measuredHeight + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(titleView, paddingLeft, paddingTop)
    }
}
