/*
 * Gives each item in the horizontal recommend list a dp10 right gap. The size is read through the
 * holder's context on every offset call, and the other sides are left untouched.
 */
package com.vivo.space.forum.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R
import app.dimen.ResourceUtils

/**
 * 横向间距装饰，主要用于设置 item 右侧间距
 *
 * @property holder 绑定的 Holder
 *
 */
class SpacingItemDecoration(
    private val holder: ForumLinearRecommendViewHolder
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = ResourceUtils.getDimensionPixelSize(R.dimen.dp10, holder.getContext())
    }
}
