/*
 * Adds spacing around every interest tag cell: dp12 below each item and dp6 on each side, so
 * neighbouring cells in a row sit dp12 apart. The sizes are resolved from the holder's context
 * each time offsets are requested.
 */
package com.vivo.space.forum.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

class SingleInterestLabelItemDecoration(
    private val holder: SingleInterestLabelViewHolder
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.dp12, holder.context)
        outRect.left = ResourceUtils.getDimensionPixelSize(R.dimen.dp6, holder.context)
        outRect.right = ResourceUtils.getDimensionPixelSize(R.dimen.dp6, holder.context)
    }
}
