/*
 * Draws a single 1 dp horizontal divider line in light gray, inset by wide side padding, with more
 * space above it than below. The constructor builds and adds the only child. onMeasureContent
 * sizes that child to the width inside the padding, and onLayout places it at the top-left padding
 * corner.
 */
package com.vivo.space.forum.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R

class ForumPostDetailDividerLayout : SmartCustomLayout {

    /**
     * The one child, kept in a field so measure and layout can reach it directly.
     */
    private val dividerView: View

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = View(context)
        view.layoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getDimensionPixelSizeRes(R.dimen.dp1)
            )
        view.setBackgroundColor(getColorRes(R.color.color_D8D8D8))
        addView(view)
        dividerView = view
        val sidePadding = getDimensionPixelSizeRes(R.dimen.dp75)
        setPadding(
            sidePadding,
            getDimensionPixelSizeRes(R.dimen.dp30),
            sidePadding,
            getDimensionPixelSizeRes(R.dimen.dp20)
        )
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width comes from measuredWidth, not from widthMeasureSpec. For example, a 1000 px
        // measured width with 200 px side padding gives a 600 px line.
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        dividerView.measure(
            View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dividerView.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        // The height is top padding plus line height plus bottom padding, i.e. dp30 + dp1 + dp20
        // in pixels.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + paddingBottom + dividerView.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(dividerView, paddingLeft, paddingTop)
    }
}
