/*
 * Sets the gaps around each cell of the add-picture list: the first cell has edgeSpacing on its
 * left, the last has it on its right, every other side gets itemSpacing, and every cell has
 * itemSpacing below.
 */
package com.vivo.space.forum.share.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddPicItemDecoration constructor(
    private val edgeSpacing: Int, // 边缘间距
    private val itemSpacing: Int, // 项目间距
    private val fragment: ShareMomentFragment
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // 获取当前 item 的位置
        val position = parent.getChildAdapterPosition(view)
        // A view that is no longer bound to an adapter position gets no offsets at all.
        if (position < 0) return // 防止 position 无效

        outRect.left = if (position == 0) edgeSpacing else itemSpacing
        // With three items, only index 2 (itemCount 3 minus 1) takes edgeSpacing on the right; a
        // single item takes edgeSpacing on both sides.
        outRect.right = if (position == fragment.imageAdapter.itemCount - 1) edgeSpacing else itemSpacing
        outRect.bottom = itemSpacing
    }
}
