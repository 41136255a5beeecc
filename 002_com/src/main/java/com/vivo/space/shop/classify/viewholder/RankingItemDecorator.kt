/*
 * Sets the horizontal gap around each tab of a ranking row from four dimension resources that are
 * read once, when the decorator is built. The first item's left edge and the last item's right
 * edge use one value. Every other edge uses offsetNormal. Which outer value applies depends on
 * whether the adapter holds more than four items.
 */
package com.vivo.space.shop.classify.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import app.dimen.ResourceUtils

/**
 * 排行榜Item的间距装饰器
 */
class RankingItemDecorator : RecyclerView.ItemDecoration() {

    private val offsetSmall = ResourceUtils.getDimensionPixelSize(R.dimen.dp3, BaseApplication.getInstance())
    private val offsetNormal = ResourceUtils.getDimensionPixelSize(R.dimen.dp4, BaseApplication.getInstance())
    private val offsetWide = ResourceUtils.getDimensionPixelSize(R.dimen.dp5, BaseApplication.getInstance())
    private val offsetNarrow = ResourceUtils.getDimensionPixelSize(R.dimen.dp7, BaseApplication.getInstance())

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Without an adapter the offsets stay as the superclass left them.
        val adapter = parent.adapter ?: return
        // A view with no adapter position (-1) counts as a middle item, unless the adapter is
        // empty.
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        var isFirstItem = itemPosition == 0
        var isLastItem = itemPosition == adapter.itemCount - 1

        // Example with 5 items: item 0 gets left offsetWide and right offsetNormal. With 3 items,
        // item 2 gets left offsetNormal and right offsetNarrow.
        if (adapter.itemCount > 4) {
            outRect.right = if (isLastItem) offsetWide else offsetNormal
            outRect.left = if (isFirstItem) offsetWide else offsetNormal
        } else {
            outRect.right = if (isLastItem) offsetNarrow else offsetNormal
            outRect.left = if (isFirstItem) offsetNarrow else offsetNormal
        }
    }
}
