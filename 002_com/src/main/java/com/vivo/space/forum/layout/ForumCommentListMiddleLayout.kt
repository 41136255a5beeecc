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

/**
 * A single row of divider, text, icon and divider, each centred vertically. The two dividers share
 * the width the text and icon leave.
 */
class ForumCommentListMiddleLayout(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0) {

    val topDivider: View
    val textView: ComCompleteTextView
    val iconView: ImageView
    val bottomDivider: View

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(textView)
        measureChildIfVisible(iconView)
        // Example: width 360, padding 16+16, text 100 plus a 13 margin, icon 11 plus a 2 margin.
        // That leaves 360 - 32 - 113 - 13 = 202.
        val remainWidth = measuredWidth - paddingLeft - paddingRight - getVisibleChildOuterWidth(
            textView
        ) - getVisibleChildOuterWidth(iconView)
        // The bottom divider's left margin also sits in the leftover width, so it is removed
        // before halving: (202 - 13) / 2 = 94 each.
        val dividerWidth = (remainWidth - ((bottomDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)) / 2
        topDivider.measure(
            MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(topDivider, this)
        )
        bottomDivider.measure(
            MeasureSpec.makeMeasureSpec(dividerWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(topDivider, this)
        )
        // Height follows the text alone, and the other children are centred within it.
        setMeasuredDimension(
            measuredWidth, paddingTop + textView.measuredHeight + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // Each child starts at the previous child's right edge plus its own left margin, so this
        // order fixes the order on screen.
        layoutChildAt(
            this, topDivider, paddingLeft,
            (measuredHeight - topDivider.measuredHeight) / 2
        )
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
            dimen.dp16.toDimenPixelSize(),
            dimen.dp16.toDimenPixelSize(),
            dimen.dp16.toDimenPixelSize(),
            dimen.dp16.toDimenPixelSize()
        )
        topDivider = View(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen.dp1_3.toDimenPixelSize())
            it.setBackgroundColor(color.color_f5f5f5.toColor())
            addView(it)
        }
        textView = ComCompleteTextView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.leftMargin = dimen.dp13.toDimenPixelSize()
            }
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen.sp12.toDimenPixelSize().toFloat())
            it.setTextColor(color.color_666666.toColor())
            addView(it)
        }
        iconView = ImageView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(dimen.dp11.toDimenPixelSize(), dimen.dp11.toDimenPixelSize()).also {
                it.leftMargin = dimen.dp2.toDimenPixelSize()
            }
            it.setImageResource(drawable.space_forum_middle_page_icon)
            addView(it)
        }
        bottomDivider = View(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimen.dp1_3.toDimenPixelSize()).also {
                it.leftMargin = dimen.dp13.toDimenPixelSize()
            }
            it.setBackgroundColor(color.color_f5f5f5.toColor())
            addView(it)
        }
    }
}
