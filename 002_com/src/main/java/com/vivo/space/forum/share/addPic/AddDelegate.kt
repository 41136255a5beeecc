/*
 * Delegate for the add-picture cell. When a holder is created it hides every image, status and
 * delete view, shows only the add icon in its night or day variant, and calls the optional
 * addListener. On bind it shows the add-button content only in the fixed-width style at position
 * 0. Taps on the cell go to onItemClick instead of preview.
 */
package com.vivo.space.forum.share.addPic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import app.dimen.ResourceUtils

class AddDelegate(
    listener: AbsAddPicDelegate.Listener,
    type: Int = 0,
    private val addListener: OnAddListener? = null
) : AbsAddPicDelegate(listener, type) {

    /**
     * Notified each time an add cell's view holder is created, not on each bind.
     */
    interface OnAddListener {
        fun onAdd()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.space_forum_moment_add_pic_grid_view, parent, false)
        v.contentDescription = ResourceUtils.getString2(R.string.space_forum_add)
        // Style 1 fixes the cell width at dp106, while style 0 keeps the width from the inflated
        // layout.
        if (type == 1) {
            val layoutParams = v.layoutParams

            layoutParams.width = ResourceUtils.getDimensionPixelSize(
                LibR.dimen.dp106, context
            )
            v.setLayoutParams(layoutParams)
        }
        // Runs once per created holder, so RecyclerView's holder creation and reuse decide how
        // often this fires.
        addListener?.onAdd()

        val holder = ViewHolder(v, listener)

        holder.binding.deleteIv.visibility = View.GONE
        holder.binding.uploadedImageIv.visibility = View.GONE
        holder.binding.checkHint.visibility = View.GONE
        holder.binding.checkIcon.visibility = View.GONE
        holder.binding.failBg.visibility = View.GONE
        holder.binding.failIcon.visibility = View.GONE
        holder.binding.failHint.visibility = View.GONE
        holder.binding.addPicIcon.visibility = View.VISIBLE
        // The icon is chosen only when the holder is created, so a change in night mode takes
        // effect only on holders created afterwards.
        holder.binding.addPicIcon.setImageDrawable(
            ResourceUtils.getDrawable3(
                if (LibExtendHelper.isContextNightMode(context))
                    R.drawable.space_forum_add_pic_icon_night
                else
                    R.drawable.space_forum_add_pic_icon
            )
        )

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ImageModel) {
        // The shared binding still runs: background, click wiring, and an image load if the model
        // has a non-empty imageUrl.
        super.onBindViewHolder(holder, item)

        // 添加按钮内容
        holder.binding.addPicIconContent.visibility = if (type == 1 && holder.layoutPosition == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun notifyPreview(position: Int) {
        listener.onItemClick(position)
    }
}
