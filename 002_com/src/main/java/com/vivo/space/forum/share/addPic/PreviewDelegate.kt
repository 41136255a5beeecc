/*
 * Delegate whose cell overlays the image with the failure background, icon and hint, and also
 * shows the delete icon. The add and review views are hidden. The base class binds the failure
 * icon and hint to onRetryClick, while a tap elsewhere on the cell still goes to onPreviewClick.
 */
package com.vivo.space.forum.share.addPic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import app.dimen.ResourceUtils

class PreviewDelegate(listener: AbsAddPicDelegate.Listener, type: Int) : AbsAddPicDelegate(listener, type) {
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

        // These three views are visible only in this state, which makes the base retry handlers on
        // the icon and hint reachable.
        holder.binding.failBg.visibility = View.VISIBLE
        holder.binding.failIcon.visibility = View.VISIBLE
        holder.binding.failHint.visibility = View.VISIBLE
        holder.binding.addPicIcon.visibility = View.GONE
        holder.binding.checkIcon.visibility = View.GONE
        holder.binding.checkHint.visibility = View.GONE
        return holder
    }
}
