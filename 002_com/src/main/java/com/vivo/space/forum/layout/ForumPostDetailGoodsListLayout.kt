/*
 * Builds a fixed-height row with rounded corners for a post detail page. A horizontal goods
 * RecyclerView sits on the leading side, followed by a trailing group: an arrow icon, a text label
 * and a more icon. All four children are created and added in init. Callers fill the list through
 * recycleView and set the label text or moreIcon behaviour through the public fields. Measuring
 * runs the three trailing views first so their outer widths are known, then gives the list exactly
 * the width they leave. Layout centres every child vertically and places the trailing views with
 * offsets built from those same outer widths.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.forum.R
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.dimen

class ForumPostDetailGoodsListLayout(context: Context) : SmartCustomLayout(context) {
    /**
     * Public so the owner can attach an adapter; its width is never taken from its own layout
     * params but always worked out in onMeasureContent.
     */
    val recycleView: RecyclerView

    private val rightIcon: AppCompatImageView
    val label: AppCompatTextView
    val moreIcon: AppCompatImageView

    init {
        toggleDelegateState(true)
        setDelegateCorner(R.drawable.space_forum_post_goods_item_bg)

        // The fixed 46dp height set here is the height that onMeasureContent later keeps unchanged
        // through setMeasuredDimension.
        layoutParams = DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDimensionPixelSizeRes(dimen.dp46),
        ).apply {
            setMargins(
                getDimensionPixelSizeRes(dimen.os_page_margin),
                getDimensionPixelSizeRes(dimen.dp20),
                getDimensionPixelSizeRes(dimen.os_page_margin),
                0
            )
        }

        recycleView = RecyclerView(context).apply {
            // Horizontal list that never scrolls on its own
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                // Returning false stops the list from taking horizontal drags, so items past the
                // width it is given stay clipped and cannot be reached by swiping.
                override fun canScrollHorizontally() = false
            }

            // The WRAP_CONTENT width is only a placeholder, because onMeasureContent always
            // measures the list with an EXACTLY width; the 30dp height feeds
            // measureChildHeightSpec.
            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getDimensionPixelSizeRes(dimen.dp30)
            ).apply {
                leftMargin = getDimensionPixelSizeRes(dimen.dp10)
            }
        }
        addView(recycleView)

        rightIcon = AppCompatImageView(context).apply {
            setImageResource(R.drawable.space_forum_activity_post_detail_right_icon)
            scaleType = ImageView.ScaleType.CENTER_CROP

            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(dimen.dp10),
                getDimensionPixelSizeRes(dimen.dp10)
            ).apply {
                rightMargin = getDimensionPixelSizeRes(dimen.dp10)
            }
        }
        addView(rightIcon)

        label = AppCompatTextView(context).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getDimensionPixelSizeRes(dimen.sp12).toFloat()
            )
            setTextColor(getColorRes(color.black))

            layoutParams = DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                rightMargin = getDimensionPixelSizeRes(dimen.dp4)
            }
        }
        addView(label)

        moreIcon = AppCompatImageView(context).apply {
            setImageResource(R.drawable.space_forum_post_detail_more)
            scaleType = ImageView.ScaleType.CENTER_CROP

            layoutParams = DefaultMarginLayoutParams(
                getDimensionPixelSizeRes(dimen.dp15),
                getDimensionPixelSizeRes(dimen.dp19),
            ).apply {
                rightMargin = getDimensionPixelSizeRes(dimen.dp22)
            }
        }
        addView(moreIcon)
    }

    override fun onMeasureContent(widthSpec: Int, heightSpec: Int) {
        // These must be measured before the list, because getChildOuterWidth reads their measured
        // sizes to find how much width the list may use.
        rightIcon.measureChildIfVisible()
        label.measureChildIfVisible()
        moreIcon.measureChildIfVisible()

        // The list takes whatever width the trailing views leave free
        recycleView.apply view@{
            // Example: a measuredWidth of 1000, a list left margin of 30 and trailing outer widths
            // of 60, 120 and 111 give the list exactly 679 pixels.
            measure(
                MeasureSpec.makeMeasureSpec(
                    this@ForumPostDetailGoodsListLayout.measuredWidth - ((this.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                            - getChildOuterWidth(rightIcon)
                            - getChildOuterWidth(label)
                            - getChildOuterWidth(moreIcon),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    measureChildHeightSpec(this@view),
                    MeasureSpec.EXACTLY
                )
            )
        }

        // Re-records the size already held, so the row keeps the width and height it got before
        // this method ran.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        recycleView.apply view@{
            // The list starts after its own left margin and is centred vertically, with no offset
            // from the trailing views.
            layoutChildAt(
                this@view,
                (this@view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0,
                getVerticalCenterOffset(this@view)
            )
        }

        rightIcon.apply view@{
            // With the true flag, the arrow icon's offset is only its own right margin, so it is
            // the first of the stacked trailing views.
            layoutChild(
                this@view,
                (this@view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0,
                getVerticalCenterOffset(this@view),
                true
            )
        }

        label.apply view@{
            // The label's offset adds the arrow icon's outer width to its own right margin, which
            // places it just past the icon.
            layoutChild(
                this@view,
                getChildOuterWidth(rightIcon) + ((this@view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
                getVerticalCenterOffset(this@view),
                true
            )
        }

        moreIcon.apply view@{
            // The more icon's offset sums the outer widths of the arrow icon and the label plus
            // its own right margin, so it comes last in the trailing stack.
            layoutChild(
                this@view,
                getChildOuterWidth(rightIcon) + getChildOuterWidth(label) + ((this@view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
                getVerticalCenterOffset(this@view),
                true
            )
        }
    }
}
