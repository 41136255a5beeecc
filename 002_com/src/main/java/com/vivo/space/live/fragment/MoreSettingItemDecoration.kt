/*
 * Spaces the items of a grid with spanCount columns. The width left after removing a fixed dp110
 * and one dp40 per column is split into equal left and right margins, and a dp22 gap is added
 * below each item.
 */
package com.vivo.space.live.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.vivo.space.R

/**
 * 直播间-更多设置列表间隔
 */
internal class MoreSettingItemDecoration(
    private val owner: LiveMoreSettingDialog,
    private val spanCount: Int
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // For example, with a parent of 1080 px, dp110 at 330 px, dp40 at 120 px and spanCount 4:
        // 1080 − 330 − 480 = 270, so left = 270 / 8 = 33 px by integer division, and right is also
        // 33. A spanCount of 0 would make the divisor zero.
        val width = parent.measuredWidth - ResourceUtils.getDimensionPixelSize(
            R.dimen.dp110, owner.context
        ) - ResourceUtils.getDimensionPixelSize(R.dimen.dp40, owner.context) * spanCount
        outRect.left = width / (2 * spanCount)
        outRect.right = outRect.left
        outRect.bottom = ResourceUtils.getDimensionPixelSize(R.dimen.dp22, owner.context)
    }
}
