/*
 * Draws 1px vertical dividers in a grid list. getItemOffsets reserves one pixel to the right of
 * even positions. onDraw paints a full-height line with the caller's paint just right of each
 * first-span child. The same Paint is reused for every line drawn.
 */
package com.vivo.space.forum.activity.fragment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class TopicsDecoration(
    private val paint: Paint
) : RecyclerView.ItemDecoration() {

    /**
     * Even adapter positions reserve 1px on the right for the divider.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position gives -1, whose remainder is -1, so it gets no
        // offset.
        if (position % 2 == 0) {
            outRect.right = 1
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The line spans the list's padded content area rather than each child's bounds, so it
        // runs the full visible height.
        val top: Int = parent.listTop
        val bottom: Int = parent.listBottom
        val childCount = parent.childCount
        var child: View
        var params: GridLayoutManager.LayoutParams
        for (i in 0 until childCount) {
            child = parent.getChildAt(i)
            // This cast requires GridLayoutManager layout params on every child.
            params = child.layoutParams as GridLayoutManager.LayoutParams
            if (params.spanIndex == 0) {
                // Right margin and translation are included so the line follows the column edge
                // during item animations. For example, right 540, margin 0 and translation 0 draw
                // from x 540 to 541.
                val left = child.right + params.rightMargin + ViewCompat.getTranslationX(child).roundToInt()
                val right = left + 1
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    private val RecyclerView.listTop: Int
        get() = this.paddingTop

    private val RecyclerView.listBottom: Int
        get() = this.height - this.paddingBottom
}
