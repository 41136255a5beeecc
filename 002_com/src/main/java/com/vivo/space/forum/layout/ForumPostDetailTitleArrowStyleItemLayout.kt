/*
 * Draws a section title preceded by a small arrow icon in a post detail. Both children are created
 * once in init. onMeasureContent measures the arrow first, because the title's exact width is
 * whatever remains after the arrow and the gap. onLayout then places the title to the right of the
 * arrow. The view's height comes from the title alone.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.ComCompleteTextView

class ForumPostDetailTitleArrowStyleItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartCustomLayout(context, attrs, 0) {
    private val arrowIcon: AppCompatImageView
    val titleText: ComCompleteTextView

    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.dp16),
            0
        )
        arrowIcon = AppCompatImageView(context).apply {
            setImageResource(ForumR.drawable.space_forum_activity_post_detail_arrow_icon)
            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(R.dimen.dp8),
                getDimensionPixelSizeRes(R.dimen.dp8)
            ).apply {
                // This margin is the arrow's y offset from the top edge of the layout. onLayout
                // does not add paddingTop for the arrow, so this margin alone decides how far down
                // it sits relative to the title.
                topMargin = getDimensionPixelSizeRes(R.dimen.dp22)
            }
            scaleType = ImageView.ScaleType.FIT_XY
            addView(this)
        }
        titleText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = getDimensionPixelSizeRes(R.dimen.dp8)
            }
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp16).toFloat())
            setTextColor(getColorRes(R.color.color_333333))
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The arrow has to be measured before the title, because its measuredWidth is subtracted
        // from the title's width.
        measureChildIfVisible(arrowIcon)
        val titleLp = titleText.layoutParams as? MarginLayoutParams
        // With a 360 px width and 16 px padding on each side, 328 px remain. Subtracting the 8 px
        // gap and the 8 px arrow leaves exactly 312 px for the title; the EXACTLY mode means short
        // titles get this width too.
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        titleText.measure(
            View.MeasureSpec.makeMeasureSpec(
                availableWidth - (titleLp?.leftMargin ?: 0) - arrowIcon.measuredWidth,
                View.MeasureSpec.EXACTLY
            ),
            measureChildHeightSpec(titleText, this)
        )
        // The arrow's height is not included; only paddingTop, the title height and the zero
        // bottom padding make up this view's height.
        setMeasuredDimension(measuredWidth, paddingTop + titleText.measuredHeight + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val arrowLp = arrowIcon.layoutParams as? MarginLayoutParams
        layoutChildAt(this, arrowIcon, paddingLeft, arrowLp?.topMargin ?: 0)

        val titleLp = titleText.layoutParams as? MarginLayoutParams
        // The title's x comes from arrowIcon.right, so the arrow has to be laid out first. Its y
        // is paddingTop, not the arrow's top margin.
        layoutChildAt(
            this, titleText,
            arrowIcon.right + (titleLp?.leftMargin ?: 0),
            paddingTop
        )
    }
}
