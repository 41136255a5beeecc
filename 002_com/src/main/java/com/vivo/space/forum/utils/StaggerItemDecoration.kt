package com.vivo.space.forum.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gaps of the staggered post lists (PostListPage.PostListHelper.updateRvManager, and
 * IPostListPage.updateRvManager of the older list pages).
 */
class StaggerItemDecoration(
    private val applyHorizontalMargin: Boolean,
    private val horizontalOffset: Int // Offset to apply if margin is applied
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With the flag off, no offsets are applied at all, including the bottom gap.
        if (!applyHorizontalMargin) return

        outRect.left = horizontalOffset
        outRect.right = horizontalOffset
        // Neighbouring columns each contribute one offset, giving a 2×offset gap between them.
        // A bottom of 2×offset makes the row gap match: with an offset of 4px, both gaps are
        // 8px.
        outRect.bottom = horizontalOffset * 2
    }
}
