/*
 * Holds one interaction bar on a white strip, dp14 below its top edge. The bar gets the full width
 * and a fixed dp66 height, and its hint view gets dp16 margins on both sides. This layout's height
 * is the top padding plus the bar's measured height, while its width stays as already measured.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.R

class PostDetailInteractionLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    private val bottomLayout: VerticalInteractionBottomLayout

    init {
        setBackgroundColor(getColorRes(R.color.white))
        setPadding(0, getDimensionPixelSizeRes(R.dimen.dp14), 0, 0)
        // The non-null casts throw if hintView's params are not MarginLayoutParams.
        bottomLayout = VerticalInteractionBottomLayout(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(R.dimen.dp66))
            (hintView.layoutParams as MarginLayoutParams).leftMargin = getDimensionPixelSizeRes(R.dimen.dp16)
            (hintView.layoutParams as MarginLayoutParams).rightMargin = getDimensionPixelSizeRes(R.dimen.dp16)
        }
        addView(bottomLayout)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(bottomLayout)
        // Example: at 3 px per dp the top padding is 42 px and the bar is 198 px, so the strip is
        // 240 px high.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + bottomLayout.measuredHeight
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // x is 0 because there is no side padding, so the bar spans the whole width.
        bottomLayout.layoutChildAt(0, paddingTop)
    }
}
