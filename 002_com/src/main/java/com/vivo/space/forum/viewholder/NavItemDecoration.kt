/*
 * Gives every navigation cell horizontalPadding on both sides, and a dp11 top gap to every row
 * after the first.
 */
package com.vivo.space.forum.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R.dimen as libDimen
import app.dimen.ResourceUtils

/**
 * 每个item左右使用平均分配的间距，第一行以外的每行增加顶部间隔
 */
class NavItemDecoration(
    val horizontalPadding:Int, private val navDto: ForumDoubleNavViewHolder.ForumNavigationListDto,
    private val holder: ForumDoubleNavViewHolder
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        outRect.right = horizontalPadding
        outRect.left = horizontalPadding
        // Rows are found from the adapter position and the column count: with 5 columns, positions
        // 0 to 4 get 0 and 5 onward get dp11. NO_POSITION (−1) also gets 0.
        outRect.top = if (childAdapterPosition > navDto.columnCount - 1) {
            ResourceUtils.getDimensionPixelSize(libDimen.dp11, holder.context)
        } else {
            0
        }
    }
}
