/*
 * Builds a two-row header. The top row is a single-line title with an image after it; the second
 * row is a subtitle, a thin divider and an end text. Measuring sizes the icon first so the title
 * can only take the width the icon leaves, then fits the end text into what the subtitle, the
 * divider and their margins leave. Layout vertically centres the shorter of title and icon against
 * the taller one, stacks the second row under the title, and centres the divider on the subtitle.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R as ForumR
import com.vivo.space.lib.R
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.lib.widget.torviria.SpaceView
import kotlin.math.absoluteValue
import kotlin.math.max

class ForumSendPostSelectTopicLayout(
    context: Context, attrs: AttributeSet?
) : SmartCustomLayout(context, attrs, 0) {
    internal val iconView: SpaceImageView
    internal val titleView: SpaceTextView
    internal val subtitleView: SpaceTextView
    /**
     * Unlike the other children, this one is not exposed; it is only sized and placed by this
     * class.
     */
    private val dividerView: SpaceView
    internal val endTextView: SpaceTextView

    init {
        layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only left padding is set, so both rows start inset by R.dimen.dp12 while the other edges
        // stay flush.
        setPadding(getDimensionPixelSizeRes(R.dimen.dp12), 0, 0,0)

        titleView = SpaceTextView(context).also {
            it.layoutParams = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.text = getStringRes(ForumR.string.space_forum_send_post_share)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp13).toFloat())
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextWeightMedium()
            it.setTextColor(getColorRes(ForumR.color.space_forum_color_ff000000))
            addView(it)
        }
        iconView = SpaceImageView(context).also {
            val lp = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp26), getDimensionPixelSizeRes(R.dimen.dp16))
            lp.setMargins(getDimensionPixelSizeRes(R.dimen.dp4), 0 , 0, 0)
            it.layoutParams = lp
            it.setImageResource(ForumR.drawable.space_forum_send_post_share)
            addView(it)
        }

        subtitleView = SpaceTextView(context).also {
            val lp = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, getDimensionPixelSizeRes(R.dimen.dp2), 0, 0)
            it.layoutParams = lp
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())
            it.setTextWeightRegular()
            it.setTextColor(getColorRes(R.color.color_999999))
            addView(it)
        }

        dividerView = SpaceView(context, null).also {
            val lp = DefaultMarginLayoutParams(getDimensionPixelSizeRes(R.dimen.dp0_5), getDimensionPixelSizeRes(R.dimen.dp6))
            lp.setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0 , 0, 0)
            it.layoutParams = lp
            it.setBackgroundColor(getColorRes(R.color.color_cdcdcd))
            addView(it)
        }

        endTextView = SpaceTextView(context).also {
            val lp = DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(getDimensionPixelSizeRes(R.dimen.dp5), 0, 0, 0)
            it.layoutParams = lp
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(R.dimen.sp10).toFloat())

            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END

            it.setTextWeightRegular()
            it.setTextColor(getColorRes(R.color.color_999999))
            addView(it)
        }
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(iconView)

        // Content width for the rows. It reads measuredWidth before this method sets it, so it
        // uses the width already recorded for this view.
        val maxWidth = measuredWidth - paddingLeft - paddingRight
        val iconViewWidth = getVisibleChildOuterWidth(iconView)

        // AT_MOST lets a short title keep its natural width, while a long one is capped at the
        // content width minus the icon's outer width and ellipsized. This keeps the icon placed
        // after it inside the row.
        titleView.measure(MeasureSpec.makeMeasureSpec(maxWidth - iconViewWidth, MeasureSpec.AT_MOST),
            measureChildHeightSpec(titleView, this))

        measureChildIfVisible(subtitleView)
        measureChildIfVisible(dividerView)
        measureChildIfVisible(endTextView)

        // the end text takes the width left beside the subtitle and the divider
        val remainWidth = measuredWidth - paddingLeft - paddingRight -
                subtitleView.measuredWidth -
                ((subtitleView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((subtitleView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                dividerView.measuredWidth -
                ((dividerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((dividerView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                ((endTextView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((endTextView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)

        // The height spec reuses the end text's height from measureChildIfVisible above, so that
        // call must come first; only the width is replaced by remainWidth. Example: 300 px of
        // content, a 120 px subtitle, a 1 px divider and 10 px margins before the divider and the
        // end text give 300 − 120 − 1 − 10 − 10 = 159 px.
        endTextView.measure(
            MeasureSpec.makeMeasureSpec(remainWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(endTextView.measuredHeight, MeasureSpec.EXACTLY))

        // The value passed adds the padding, the taller of the title and icon outer heights, and
        // the subtitle's outer height. The divider and end text share the subtitle's row and add
        // nothing.
        setMeasuredDimension(
            measuredWidth,
            MeasureSpec.makeMeasureSpec(
                paddingTop + paddingBottom +
                        max(getChildOuterHeight(titleView), getChildOuterHeight(iconView)) +
                        getChildOuterHeight(subtitleView),
                MeasureSpec.EXACTLY
            ),
            )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (iconView.visibility == VISIBLE) {
            // Half of this difference is the top offset given to the shorter view. For example, a
            // 40 px title and a 32 px icon put the icon at y 4 and the title at 0.
            val titleIconHeightDiff = (titleView.measuredHeight - iconView.measuredHeight).absoluteValue
            if (titleView.measuredHeight > iconView.measuredHeight) {
                layoutChildAt(this, titleView, paddingLeft, 0)
                // The icon's x follows the title's right edge plus the icon's left margin, so it
                // tracks the title's possibly ellipsized width.
                layoutChildAt(this, iconView,
                    titleView.right + ((iconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
                    titleIconHeightDiff / 2)
            } else {
                layoutChildAt(this, titleView, paddingLeft, titleIconHeightDiff / 2)
                layoutChildAt(this, iconView,
                    titleView.right + ((iconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0), 0)
            }
        } else {
            layoutChildAt(this, titleView, paddingLeft, 0)
        }

        layoutChildAt(this, subtitleView, paddingLeft,
            titleView.bottom + ((subtitleView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))

        // The divider is centred on the subtitle: a 30 px subtitle and a 12 px divider give an
        // offset of (30 − 12) / 2 = 9 px below the subtitle's top.
        layoutChildAt(this, dividerView, subtitleView.right +
                ((dividerView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            subtitleView.top + (subtitleView.measuredHeight -
                    dividerView.measuredHeight) / 2)

        // The end text shares the subtitle's top edge and begins after the divider plus its own
        // left margin, the same margins that were subtracted in remainWidth.
        layoutChildAt(this, endTextView, dividerView.right +
                ((endTextView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0),
            subtitleView.top)
    }

    /**
     * These accessors return the same child instances that measure and layout use, so text or
     * images set through them appear on the next pass.
     */
    fun getTitleView(): SpaceTextView {
        return titleView
    }

    fun getIconView(): SpaceImageView {
        return iconView
    }

    fun getSubtitleView(): SpaceTextView {
        return subtitleView
    }

    fun getEndTextView(): SpaceTextView {
        return endTextView
    }
}
