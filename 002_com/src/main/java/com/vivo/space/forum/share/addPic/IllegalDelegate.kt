/*
 * Delegate for an image that did not pass review. The cell shows the image, its delete icon, the
 * check hint and the check icon, with the icon swapped to the illegal drawable. The failure views
 * and the add icon are hidden. Tapping the cell requests a retry rather than a preview.
 */
package com.vivo.space.forum.share.addPic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import app.dimen.ResourceUtils

class IllegalDelegate(listener: AbsAddPicDelegate.Listener, type: Int) : AbsAddPicDelegate(listener, type) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_moment_add_pic_grid_view, parent, false)
        // Style 1 fixes the cell width at dp106, while style 0 keeps the width from the layout.
        if (type == 1) {
            val layoutParams = v.layoutParams

            layoutParams.width = ResourceUtils.getDimensionPixelSize(
                LibR.dimen.dp106, context
            )
            v.setLayoutParams(layoutParams)
        }
        val holder = ViewHolder(v, listener)

        holder.binding.deleteIv.visibility = View.VISIBLE
        holder.binding.uploadedImageIv.visibility = View.VISIBLE

        holder.binding.failBg.visibility = View.GONE
        holder.binding.failIcon.visibility = View.GONE
        holder.binding.failHint.visibility = View.GONE
        holder.binding.checkHint.visibility = View.VISIBLE
        holder.binding.checkIcon.visibility = View.VISIBLE
        holder.binding.addPicIcon.visibility = View.GONE

        // The shared check icon is given this state's drawable instead of the one it has in the
        // checking state.
        holder.binding.checkIcon.setImageResource(R.drawable.space_forum_illegal2)
        return holder
    }

    /**
     * A tap anywhere on a rejected cell goes to onRetryClick with the cell's current position.
     */
    override fun notifyPreview(position: Int) {
        listener.onRetryClick(position)
    }
}
