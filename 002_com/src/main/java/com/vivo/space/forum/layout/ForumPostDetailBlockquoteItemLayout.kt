/*
 * Lays out a quoted block: a narrow grey vertical bar on the left and a vertical RecyclerView of
 * styled text items to its right. The recycler is measured first, using the width left after
 * padding, the bar and its own left margin. The bar then gets exactly the recycler's height, so
 * the two always match. Both children start at the top padding, and the adapter reference is only
 * stored for callers.
 */
package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity
import com.vivo.space.lib.R

class ForumPostDetailBlockquoteItemLayout(context: Context, attrs: AttributeSet?) : SmartCustomLayout(context, attrs, 0) {

    /**
     * The WRAP_CONTENT height is never used; onMeasureContent forces the height to the recycler's
     * measured height.
     */
    private val divider = View(context).apply {
        layoutParams = DefaultMarginLayoutParams(
            getDimensionPixelSizeRes(R.dimen.dp4),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(getColorRes(R.color.color_cccccc))
    }

    /**
     * The dp12 left margin is subtracted in measuring and added in layout to form the gap after
     * the bar.
     */
    private val recyclerView = RecyclerView(context).apply {
        var p: ViewGroup.MarginLayoutParams =
            DefaultMarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        p.setMargins(getDimensionPixelSizeRes(R.dimen.dp12), 0, 0, 0)
        layoutParams = p
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private var adapter: RecyclerViewQuickAdapter<ForumPostStyledTextEntity>? = null

    /**
     * There is no bottom padding, and onMeasureContent ignores paddingBottom anyway.
     */
    init {
        setPadding(
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            getDimensionPixelSizeRes(R.dimen.dp12),
            getDimensionPixelSizeRes(R.dimen.os_page_margin),
            0
        )
        addView(divider)
        addView(recyclerView)
    }

    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wSpec = View.MeasureSpec.makeMeasureSpec(
            divider.layoutParams.width,
            View.MeasureSpec.EXACTLY
        )
        // Example: width 360, padding 16 per side, bar 4 and margin 12 give 360 - 32 - 4 - 12 =
        // 312 for the recycler.
        var recyclerWidth = measuredWidth - paddingLeft - paddingRight - divider.layoutParams.width


        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(recyclerWidth - ((recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0), View.MeasureSpec.EXACTLY),
            measureChildHeightSpec(recyclerView, this)
        )

        // The bar must be measured after the recycler, since its height comes from the recycler.
        divider.measure(
            wSpec,
            View.MeasureSpec.makeMeasureSpec(recyclerView.measuredHeight, View.MeasureSpec.EXACTLY)
        )
        // The height is paddingTop plus the recycler height only.
        setMeasuredDimension(
            measuredWidth,
            paddingTop + recyclerView.measuredHeight
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        layoutChildAt(divider, paddingLeft, paddingTop)
        // The recycler's x is paddingLeft + bar width + left margin, which is the same sum
        // subtracted from its width when measuring.
        layoutChildAt(recyclerView, paddingLeft + divider.measuredWidth + ((recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0), paddingTop)
    }

    fun getRecyclerView(): RecyclerView {
        return recyclerView
    }

    fun getAdapter(): RecyclerViewQuickAdapter<ForumPostStyledTextEntity>? {
        return adapter
    }

    /**
     * Only stores the reference; it is not set on recyclerView here.
     */
    fun setAdapter(adapter: RecyclerViewQuickAdapter<ForumPostStyledTextEntity>) {
        this.adapter = adapter
    }
}
