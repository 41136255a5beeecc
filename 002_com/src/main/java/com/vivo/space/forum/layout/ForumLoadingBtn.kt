/*
 * Builds a button of fixed size, taken from dimension resources, that holds a loading circle and a
 * white label. The init block creates both children and hides the circle. onMeasureContent
 * measures only the visible children. onLayout centers them as one group, with the circle to the
 * left of the text, or centers the text alone when the circle is hidden.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R.drawable
import com.vivo.space.forum.R.string
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.widget.ComCompleteTextView
import com.vivo.space.lib.widget.loadingview.CommonLoadingCircle

class ForumLoadingBtn(
    context: Context,
    attrs: AttributeSet
) : SmartCustomLayout(context, attrs, 0) {
    private val loadingCircle: CommonLoadingCircle
    private val loadingText: ComCompleteTextView

    enum class LoadStatus {
        DisEnable,
        Enable,
        Loading,
    }

    init {
        val status = LoadStatus.DisEnable
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(dimen.dp280),
            getDimensionPixelSizeRes(dimen.dp40)
        )
        setBackgroundResource(drawable.space_forum_loading_btn_loading_bg)

        loadingCircle = CommonLoadingCircle(context, null)
        loadingCircle.layoutParams =
            SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(dimen.dp16), getDimensionPixelSizeRes(dimen.dp16))
        // The circle starts GONE, so at first only the text is measured and centered.
        loadingCircle.setVisibility(GONE)
        addView(loadingCircle)

        loadingText = ComCompleteTextView(context)
        loadingText.layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // This left margin is the gap between the circle and the text; onLayout reads it back
            // and also counts it when the circle is hidden.
            setMargins(getDimensionPixelSizeRes(dimen.dp7), 0, 0, 0)
        }
        loadingText.text = getStringRes(string.space_forum_report)
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(dimen.sp16).toFloat())
        loadingText.setTextColor(getColorRes(color.white))
        addView(loadingText)
    }


    override fun onMeasureContent(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        measureChildIfVisible(loadingCircle)
        measureChildIfVisible(loadingText)
        // Sets again the size the view already has, so the children never change the button's
        // size.
        this.setMeasuredDimension(measuredWidth, measuredHeight)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val llp = loadingText.layoutParams
        // If the params carry no margins, the gap falls back to 0.
        val leftMargin = if (llp is MarginLayoutParams) {
            llp.leftMargin
        } else {
            0
        }
        // With the circle hidden, the margin still counts as part of the text width, so a width of
        // 300, margin 7 and text 100 give a left of (300-7-100)/2 = 96.
        val loadingTextLeft: Int = if (loadingCircle.getVisibility() == VISIBLE) {
            val circleInsideWidth = measuredWidth - loadingCircle.measuredWidth
            // Centers circle, gap and text together: a width of 300, circle 16, margin 7 and text
            // 100 give 284, then iLeft 88, and the text starts at 111.
            val iLeft = (circleInsideWidth - leftMargin - loadingText.measuredWidth) / 2

            layoutChildAt(this, loadingCircle,
                iLeft,
                (measuredHeight - loadingCircle.measuredHeight) / 2
            )
            // This reads the circle's right edge set by the layoutChildAt call above, so the
            // circle must be laid out first.
            loadingCircle.right + leftMargin
        } else {
            (measuredWidth - leftMargin - loadingText.measuredWidth) / 2
        }
        layoutChildAt(this, loadingText,
            loadingTextLeft,
            (measuredHeight - loadingText.measuredHeight) / 2
        )
    }
}
