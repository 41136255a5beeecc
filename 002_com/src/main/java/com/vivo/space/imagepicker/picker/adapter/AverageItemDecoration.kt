/*
 * Spaces grid cells so every column ends up the same width: each cell's left and right insets add
 * up to spacing times (spanCount − 1) / spanCount. Half the spacing goes above every row but the
 * first and below every row. With any layout manager other than GridLayoutManager the offsets stay
 * zero.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AverageItemDecoration(private val mSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) {
            return
        }
        outRect.set(0, 0, 0, 0)
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        val spanCount = layoutManager.spanCount
        val column = itemPosition % spanCount
        // With spacing 12 and three spans, columns 0, 1 and 2 get left/right insets of 0/8, 4/4
        // and 8/0, each summing to 8.
        outRect.left = mSpacing * column / spanCount
        outRect.right = mSpacing * (spanCount - 1 - column) / spanCount
        outRect.top = if (itemPosition >= spanCount) mSpacing / 2 else 0
        outRect.bottom = mSpacing / 2
    }
}
