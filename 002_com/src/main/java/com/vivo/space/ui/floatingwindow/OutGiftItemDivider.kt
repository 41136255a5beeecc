/*
 * Spaces coupon rows in a vertical list: it keeps the default divider offsets, then sets each
 * row's bottom offset to a fixed 10 pixels.
 */
package com.vivo.space.ui.floatingwindow

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class OutGiftItemDivider(context: Context) :
    DividerItemDecoration(context, VERTICAL) {
    private val spacing = 10
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = spacing
    }

}
