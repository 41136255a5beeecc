package com.vivo.space.forum.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

/**
 * 列间距装饰器
 *
 * @property spacing 间距
 *
 */
class ColumnDecoration(
    private val spacing: Int,
    private val config: ForumDoubleNavViewHolder.ForumNavigationListDto,
    private val layout: ForumDoubleNavLayout
) : RecyclerView.ItemDecoration() {

    /**
     * Every item gets spacing on both sides. Only items after the first row (position >= column
     * count) get the dp11 top gap. The count is read from config on each call, so a later
     * columnCount change takes effect here.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.right = spacing
        outRect.left = spacing
        outRect.top = if (position > config.columnCount - 1) {
            ResourceUtils.getDimensionPixelSize(R.dimen.dp11, layout.context)
        } else {
            0
        }
    }
}
