/*
 * Adds a top gap of totalPaddingTop pixels above the adapter's first item only, and sets every
 * item's bottom offset to zero.
 */
package com.vivo.space.forum.activity.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets only the first item of the list from the top.
 */
class ItemOffsetDecoration constructor(private val totalPaddingTop: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply {
            bottom = 0
            // Uses the adapter position rather than the child index, so the gap stays with item 0
            // and never with the first visible row.
            if (parent.getChildAdapterPosition(view) == 0) {
                top = totalPaddingTop
            }
        }
    }
}
