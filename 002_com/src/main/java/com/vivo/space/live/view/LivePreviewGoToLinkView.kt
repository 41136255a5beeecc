/*
 * Draws a text label with an underline bar and a small arrow beside it, sized and placed by hand.
 * Measuring the title first fixes the bar's width and both totals, and layout then puts the bar
 * under the title and the arrow to its right. Only the title and the arrow add to the width; only
 * the title and the bar add to the height.
 */
package com.vivo.space.live.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.widget.ComCompleteTextView

class LivePreviewGoToLinkView(context: Context, attributeSet: AttributeSet?) : SmartCustomLayout(context, attributeSet, 0) {

    private val arrowIcon: AppCompatImageView

    private val titleText: ComCompleteTextView

    private val dividerView: View

    init {
        // The view gives itself wrap-content params; a parent that adds it with other params
        // replaces these.
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        titleText = ComCompleteTextView(context).apply {
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setTextColor(getColorRes(R.color.color_666666))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.dp17).toFloat())
            setText(getStringRes(R.string.space_live_preview_go_to_draw_link))
            addView(this)
        }

        dividerView = View(context).apply {
            // The bar's MATCH_PARENT width is overridden in `onMeasureContent`, where it is
            // measured to exactly the title's width.
            layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDimensionPixelSizeRes(R.dimen.dp4)).apply {
                setMargins(0, getDimensionPixelSizeRes(R.dimen.dp6), 0, 0)
            }
            setBackgroundColor(getColorRes(R.color.color_666666))
            addView(this)
        }

        arrowIcon = AppCompatImageView(context).apply {
            layoutParams = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp40), getDimensionPixelSizeRes(R.dimen.dp8)).apply {
                setMargins(getDimensionPixelSizeRes(R.dimen.dp2), 0, 0, 0)
            }
            setImageResource(R.drawable.space_forum_video_half_screen_go_link)
            scaleType = ImageView.ScaleType.CENTER_CROP
            visibility = VISIBLE
            addView(this)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(titleText)

        // This depends on `titleText` being measured first; otherwise `measuredWidth` would be
        // stale or zero.
        dividerView.measure(
            MeasureSpec.makeMeasureSpec(titleText.measuredWidth, MeasureSpec.EXACTLY),
            measureChildHeightSpec(dividerView, this),
        )

        measureChildIfVisible(arrowIcon)

        // The arrow counts toward the width but not the height, so a tall arrow could extend past
        // the measured bounds.
        setMeasuredDimension(getVisibleChildOuterWidth(titleText) + getVisibleChildOuterWidth(arrowIcon), getVisibleChildOuterHeight(titleText) + getVisibleChildOuterHeight(dividerView))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        layoutChildAt(titleText, 0, 0)

        layoutChildAt(
            dividerView,
            0,
            titleText.bottom + ((dividerView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0),
        )

        // Centers the arrow against the title height plus the `dp4` term. For example, a 48px
        // title, a 20px arrow and an 8px `dp4` give (48 − 20 + 8) / 2 = 18px from the top.
        layoutChildAt(
            arrowIcon,
            titleText.right + ((arrowIcon.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            (titleText.measuredHeight - arrowIcon.measuredHeight + getDimensionPixelSizeRes(R.dimen.dp4)) / 2,
        )
    }
}
