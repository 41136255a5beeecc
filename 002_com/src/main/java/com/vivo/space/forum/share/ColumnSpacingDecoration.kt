/*
 * Spaces grid items evenly. Each column's left and right insets add up to the same total, and
 * every item gets spacing below it.
 */
package com.vivo.space.forum.share

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ColumnSpacingDecoration internal constructor(
    private val spanCount: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The adapter position is -1 while an item is pending removal or change, so the layout
        // position is used instead.
        val position = parent.getChildAdapterPosition(view).takeIf {
            it >= 0
        } ?: parent.getChildLayoutPosition(view)

        // For example, with spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets
        // of 0/20, 10/10 and 20/0.
        val column = position % spanCount
        // 列左侧间距
        outRect.left = column * spacing / spanCount
        // 列右侧间距
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // 行底部间距
        outRect.bottom = spacing
    }
}
