/*
 * Extends DefaultItemAnimator to tint one item while it moves. When the moving holder's adapter
 * position equals highlightPosition, onMoveStarting saves its background and applies a light
 * color. onMoveFinished then posts ClearHighlightRunnable 500 ms later, which restores the saved
 * background and resets highlightPosition to NO_POSITION, so the tint lasts for a single move.
 */
package com.vivo.space.forum.view

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

class HighlightMoveItemAnimator : DefaultItemAnimator() {
    private var savedBackground: Drawable? = null
    private var highlightPosition = RecyclerView.NO_POSITION //无效值

    fun getSavedBackground(): Drawable? = savedBackground

    fun clearHighlightPosition() {
        highlightPosition = RecyclerView.NO_POSITION
    }

    override fun onMoveFinished(item: RecyclerView.ViewHolder?) {
        super.onMoveFinished(item)
        LogUtils.log("HighlightMoveItemAnimator","onMoveFinished -:"+item?.absoluteAdapterPosition.toString()+" ")
        // The position is read after the move, so it must still equal highlightPosition at the end
        // for the restore to be scheduled.
        if (item != null && item.absoluteAdapterPosition == highlightPosition) {
            val runnable = ClearHighlightRunnable(item, this)
            item.itemView.postDelayed(runnable, 500)
        }
    }

    override fun onMoveStarting(item: RecyclerView.ViewHolder?) {
        if (item != null && item.absoluteAdapterPosition == highlightPosition) {
            LogUtils.log("HighlightMoveItemAnimator","onMoveStarting")
            savedBackground = item.itemView.background
            item.itemView.setBackground(ResourceUtils.getDrawable3(R.color.space_forum_color_e2f2ff))
        }
        super.onMoveStarting(item)
    }

    class ClearHighlightRunnable(private val holder: RecyclerView.ViewHolder,private val animator: HighlightMoveItemAnimator): Runnable {
        override fun run() {
            val itemView = holder.itemView
            val savedPosition = animator.getSavedBackground()
            itemView.background = savedPosition
            animator.clearHighlightPosition()
        }

    }
}
