/*
 * A compact icon-and-count button: a 24dp icon with a bold 10sp count to its right, sized to fit
 * both exactly. Measuring adds the count's outer width to the icon width, and adds a 10dp pad to
 * the icon height. Layout centres the icon vertically at the left edge and puts the count right
 * after it at the top.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.marginLeft
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.widget.ComCompleteTextView

class VerticalInteractionLayout(context: Context, attributeSet: AttributeSet?) :
    SmartCustomLayout(context, attributeSet, 0) {

    /**
     * This pad is added only to the icon height in onMeasureContent; the count's own height is not
     * used for the layout height.
     */
    private val iconPadding = getDimensionPixelSizeRes(dimen.dp10)

    /** 图标 */
    val iconView = AppCompatImageView(context).also {
        it.layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(dimen.dp24), getDimensionPixelSizeRes(dimen.dp24))
        addView(it)
    }

    /** 计数 */
    val countView = ComCompleteTextView(context).also {
        it.layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.setMargins(getDimensionPixelSizeRes(dimen.dp1), 0, 0, 0)
        }
        it.minHeight = getDimensionPixelSizeRes(dimen.dp13)
        // The minimum width keeps the count column from shrinking for short numbers such as 0.
        it.minWidth = getDimensionPixelSizeRes(dimen.dp24)
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp10).toFloat())
        it.setTextColor(getColorRes(color.color_575C66))
        it.typeface = Typeface.DEFAULT_BOLD
        it.gravity = Gravity.CENTER_VERTICAL
        addView(it)
    }

    override fun isForumPostLayout(): Boolean {
        return true
    }

    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        measureChildIfVisible(iconView)
        measureChildIfVisible(countView)

        // For example, at 3x density the icon is 72px, and a 72px count with a 3px margin gives
        // width 147. Height is 72 + 30 = 102.
        val width = iconView.measuredWidth + countView.childOuterWidth
        val height = iconView.measuredHeight + iconPadding

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildAt(this, iconView, 0, getVerticalCenterOffset(iconView))
        // The count starts at the icon's right edge plus its 1dp left margin.
        layoutChildAt(this, countView, iconView.right + countView.marginLeft, 0)
    }
}
