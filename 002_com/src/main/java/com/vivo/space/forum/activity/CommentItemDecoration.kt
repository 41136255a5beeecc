package com.vivo.space.forum.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CommentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = 0
        outRect.top = 0
    }
}
