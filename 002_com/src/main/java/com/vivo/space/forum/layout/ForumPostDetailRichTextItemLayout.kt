/*
 * Shows one block of post body text with page-margin side padding and a 12dp top gap, and lets its
 * height follow the text. The text view is styled once in init. Measuring gives it the padded
 * width, and layout places it at the top-left padding corner.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumPostDetailRichTextItemLayout(
    context: Context,
    attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    val textView: ComCompleteTextView

    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp12),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0
        )
        textView = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The pixel unit is used because the resource value is already in pixels; passing it
            // as sp would scale it a second time.
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp15).toFloat())
            setTextColor(getColorRes(R.color.color_333333))
            setLineHeight(getDimensionPixelSizeRes(R.dimen.dp26))
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a 360 px width and 20 px margins on each side, the text gets exactly 320 px. Its
        // height comes from the text itself, so longer text makes this view taller.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY),
            measureChildHeightSpec(textView, this)
        )
        setMeasuredDimension(
            measuredWidth,
            paddingTop + paddingBottom + textView.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, textView, paddingLeft, paddingTop)
    }
}
