/*
 * Delegate for an image still under review. The cell shows the uploaded image and its delete icon,
 * a status background with a dedicated drawable, the check icon and the "checking" hint text. The
 * failure icon, the failure hint and the add icon are hidden. Taps on the cell keep the base
 * onPreviewClick behaviour.
 */
package com.vivo.space.forum.share.addPic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import app.dimen.ResourceUtils

class CheckingDelegate(listener: AbsAddPicDelegate.Listener, type: Int) : AbsAddPicDelegate(listener, type) {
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

        // The failure background view is reused as the review overlay and given the
        // checking-status drawable in place of its layout default.
        holder.binding.failBg.visibility = View.VISIBLE
        holder.binding.failBg.background = ResourceUtils.getDrawable3(
            R.drawable.space_forum_post_image_check_status_bg
        )
        holder.binding.failHint.visibility = View.GONE
        holder.binding.checkHint.visibility = View.VISIBLE
        holder.binding.checkHint.text = ResourceUtils.getString2(
            R.string.space_forum_see_img_checking_hint
        )

        // With the failure icon and hint GONE, the retry handlers that the base class binds to
        // them cannot be triggered in this state.
        holder.binding.failIcon.visibility = View.GONE

        holder.binding.checkIcon.visibility = View.VISIBLE
        holder.binding.addPicIcon.visibility = View.GONE
        return holder
    }
}
