/*
 * Lays out two text views in one row inside a padding of 16dp on the top, left and right, with
 * none at the bottom. The first view is measured to its content. The second is forced to exactly
 * the width that remains, so any wrapping happens inside it. The row's height follows only the
 * second view plus padding. Text and styling beyond the defaults are set by callers through the
 * two getters.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumPostDetailTitleDecimalStyleItemLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    constructor(context: Context) : this(context, null)

    private val integerView: ComCompleteTextView
    private val decimalView: ComCompleteTextView

    init {
        // Bottom padding is 0, so the next content starts directly under the second view.
        setPadding(getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp16), getDimensionPixelSizeRes(R.dimen.dp16), 0)

        integerView = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            setTextColor(getColorRes(ForumR.color.space_forum_color_3657ee))
            addView(this)
        }
        decimalView = ComCompleteTextView(context).apply {
            layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp7)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            setTextColor(getColorRes(R.color.color_333333))
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Must be measured first because its width feeds the second view's spec.
        measureChildIfVisible(integerView)
        // EXACTLY fills the rest of the row. With width 1000, padding 32 on each side, a first
        // view of 40 and a dp7 margin of 14, the result is 1000 - 40 - 32 - 32 - 14 = 882px.
        decimalView.measure(
            View.MeasureSpec.makeMeasureSpec(
                measuredWidth - integerView.measuredWidth - paddingLeft - paddingRight - (decimalView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0),
                View.MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(decimalView, this)
        )

        // The first view's height is not considered.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + paddingBottom + decimalView.measuredHeight
        )
    }

    /**
     * Returns the live child so callers can set its text directly; a new layout pass is needed for
     * width changes to take effect.
     */
    fun getIntegerView(): ComCompleteTextView {
        return integerView
    }

    fun getDecimalView(): ComCompleteTextView {
        return decimalView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, integerView, paddingLeft, paddingTop)
        // Placed after the first view so integerView.right is current; both views share the same
        // top at paddingTop.
        layoutChildAt(this, decimalView, integerView.right + (decimalView.layoutParams.let { it as? ViewGroup.MarginLayoutParams }?.leftMargin ?: 0), paddingTop)
    }

}
