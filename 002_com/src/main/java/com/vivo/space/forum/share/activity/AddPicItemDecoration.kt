/*
 * Sets the gaps around each item of the add-picture list. The first item gets edgeSpacing on its
 * left and the last item gets edgeSpacing on its right. Every other side gets itemSpacing, and
 * each item also gets itemSpacing below it.
 */
package com.vivo.space.forum.share.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 添加图片的item[RecyclerView.ItemDecoration]
 *
 * @param edgeSpacing 边缘间隔
 * @param itemSpacing item间隔
 * @param activity 分享页面
 */
class AddPicItemDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int,
    private val activity: ForumShareSuggestActivity,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(rect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so the zero offsets set by
        // super are kept.
        if (position < 0) {
            return
        }
        rect.left = if (position == 0) edgeSpacing else itemSpacing
        // With a single item, position 0 is also the last, so both of its sides get edgeSpacing.
        rect.right =
            if (position == activity.adapter.itemCount - 1) edgeSpacing else itemSpacing
        rect.bottom = itemSpacing
    }
}
