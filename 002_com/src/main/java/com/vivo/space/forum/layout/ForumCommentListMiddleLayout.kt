/*
 * Lays out a horizontal row of a line, a text, a small icon and a second line, each child centred
 * vertically. The two lines share the width left after the text and icon. init creates and adds
 * all four children with their margins and styling. Measurement sizes the text and icon first,
 * then gives each line half of what remains. Layout places the children left to right, each
 * starting at the previous child's right edge plus its own left margin.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R.drawable
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumCommentListMiddleLayout(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0) {

    val topDivider: View
    val textView: ComCompleteTextView
    val iconView: ImageView
    val bottomDivider: View

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text and icon are measured first because the divider width is worked out from what
        // they leave.
        measureChildIfVisible(textView)
        measureChildIfVisible(iconView)
        // Example: a width of 400 with 16 padding each side, text outer width 113 (13 margin
        // included) and icon outer width 13 leave 242.
        val remainWidth = measuredWidth - paddingLeft - paddingRight - getVisibleChildOuterWidth(
            textView
        ) - getVisibleChildOuterWidth(iconView)
        // Only bottomDivider's left margin is subtracted, because topDivider has none. Continuing
        // the example, (242 − 13) / 2 = 114, and the integer division drops the odd pixel.
        val dividerWidth = (remainWidth - ((bottomDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)) / 2
        // The AT_MOST spec caps the MATCH_PARENT width set in init, so each line gets at most its
        // half.
        topDivider.measure(
            MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(topDivider, this)
        )
        // The height spec comes from topDivider. Both lines use the same dp1_3 height params.
        bottomDivider.measure(
            MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(topDivider, this)
        )
        // Height follows only the text plus padding, and the icon and lines are centred within it.
        setMeasuredDimension(
            measuredWidth, paddingTop + textView.measuredHeight + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // Each child is centred vertically as (parent height − child height) / 2.
        layoutChildAt(
            this, topDivider, paddingLeft,
            (measuredHeight - topDivider.measuredHeight) / 2
        )
        // Each x position builds on the previous child's right edge, so these calls must run in
        // this order, after topDivider has been placed.
        layoutChildAt(
            this, textView, topDivider.right + ((textView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            (measuredHeight - textView.measuredHeight) / 2
        )
        layoutChildAt(
            this, iconView, textView.right + ((iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            (measuredHeight - iconView.measuredHeight) / 2
        )
        layoutChildAt(
            this, bottomDivider, iconView.right + ((bottomDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0),
            (measuredHeight - bottomDivider.measuredHeight) / 2
        )
    }

    init {
        setLayoutParams(
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        setPadding(
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp16),
            getDimensionPixelSizeRes(dimen.dp16)
        )
        // Both lines use the same colour and thickness. Only bottomDivider has a left margin,
        // which keeps it apart from the icon.
        topDivider = View(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(dimen.dp1_3))
            it.setBackgroundColor(getColorRes(color.color_f5f5f5))
            addView(it)
        }
        textView = ComCompleteTextView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.leftMargin = getDimensionPixelSizeRes(dimen.dp13)
            }
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp12).toFloat())
            it.setTextColor(getColorRes(color.color_666666))
            addView(it)
        }
        iconView = ImageView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(dimen.dp11), getDimensionPixelSizeRes(dimen.dp11)).also {
                it.leftMargin = getDimensionPixelSizeRes(dimen.dp2)
            }
            it.setImageResource(drawable.space_forum_middle_page_icon)
            addView(it)
        }
        bottomDivider = View(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(dimen.dp1_3)).also {
                it.leftMargin = getDimensionPixelSizeRes(dimen.dp13)
            }
            it.setBackgroundColor(getColorRes(color.color_f5f5f5))
            addView(it)
        }
    }
}
