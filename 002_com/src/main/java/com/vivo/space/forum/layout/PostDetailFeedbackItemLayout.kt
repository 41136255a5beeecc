/*
 * Shows a card of feedback rows in a vertical list, inset by the page margin on both sides and
 * dp16 from the top. The list is measured to the inner width and its own height. The card's height
 * is the top padding plus the list height plus an optional dp16 gap controlled by
 * showBottomMargin. The card drawable follows night mode: it is picked when the view is built and
 * picked again by refreshView, which a configuration change also calls.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView

class PostDetailFeedbackItemLayout(context: Context, attrs: AttributeSet?) :
    SmartCustomLayout(context, attrs, 0) {

    val recyclerView: SpaceRecyclerView

    /**
     * The list's adapter, kept here so a rebind of this card only replaces its rows.
     */
    var feedbackAdapter: RecyclerViewQuickAdapter<Any?>? = null

    /**
     * With true, a dp16 gap stays below the card, counted in this view's height.
     */
    var showBottomMargin: Boolean = false
        set(value) {
            field = value
            // A new value changes the measured height, so a layout pass is requested.
            requestLayout()
        }

    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp16),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0
        )
        recyclerView = SpaceRecyclerView(context, null).apply {
            layoutParams =
                DefaultMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context)
            setSpaceBackground(getDrawableRes(
                    if (LibExtendHelper.isContextNightMode(context)) {
                        R.drawable.space_lib_card_1e1e1e_8_bg
                    } else {
                        R.drawable.space_lib_card_fafafa_8_bg
                    }
                ))
            // This dp16 bottom padding sits inside the card drawable, below the last row. The gap
            // from showBottomMargin lies outside the drawable instead.
            setPadding(0, 0, 0, getDimensionPixelSizeRes(R.dimen.dp16))
        }
        addView(recyclerView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        recyclerView.measure(
            MeasureSpec.makeMeasureSpec(
                measuredWidth - paddingLeft - paddingRight,
                MeasureSpec.EXACTLY
            ),
            recyclerView.measureChildHeightSpec()
        )
        // Example: with a top padding of 48 px, a list 300 px high and the gap on at 48 px, the
        // height is 396 px; with the gap off, it is 348.
        val bottomMargin = if (showBottomMargin) getDimensionPixelSizeRes(R.dimen.dp16) else 0
        setMeasuredDimension(
            measuredWidth, paddingTop + recyclerView.measuredHeight + bottomMargin
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Night mode switches arrive here as a configuration change, so the card drawable is
        // picked again without rebuilding the view.
        refreshView()
    }

    /**
     * Shows the card again after a bind: the card drawable for the current night mode, and the
     * size of the new rows.
     */
    fun refreshView() {
        recyclerView.setSpaceBackground(getDrawableRes(
            if (LibExtendHelper.isContextNightMode(context)) {
                R.drawable.space_lib_card_1e1e1e_8_bg
            } else {
                R.drawable.space_lib_card_fafafa_8_bg
            }
        ))
        requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The bottom padding is 0, so nothing lies below the list but the optional gap.
        recyclerView.layoutChildAt(paddingLeft, paddingTop)
    }


}
