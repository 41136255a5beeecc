package com.vivo.space.forum.activity.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing of a staggered feed with spanCount columns: outerSpace at the list's left and right
 * edges, innerSpace between two columns and below each card. Every column gets the same share of
 * the spacing, so all columns stay equally wide. Full-span rows (navigation, banner, tags,
 * padding) keep their own spacing.
 */
class StaggerItemDecoration(
    private val spanCount: Int,
    private val outerSpace: Int,
    private val innerSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (lp.isFullSpan || spanCount <= 0) {
            return
        }
        // Each column's share of the row's spacing. Example: 2 columns, 16px outer and 8px inner
        // give 20px each: 16 left + 4 right, then 4 left + 16 right (8px between them).
        val share = (2 * outerSpace + (spanCount - 1) * innerSpace) / spanCount
        val left = outerSpace + lp.spanIndex * (innerSpace - share)
        outRect.left = left
        outRect.right = share - left
        outRect.bottom = innerSpace
    }
}
