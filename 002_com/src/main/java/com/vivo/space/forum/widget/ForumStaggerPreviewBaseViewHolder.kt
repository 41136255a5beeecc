/*
 * Recolours a skeleton preview card in a staggered grid to match day or night mode each time it is
 * bound. The constructor looks up seven optional views once. onBind then checks the context's
 * night mode and applies dark or light backgrounds to whichever of those views exist. onBind is
 * final, so subclasses can change the card only by adjusting these views after construction, as
 * the long and short picture holders do with postImage.
 */
package com.vivo.space.forum.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper

open class ForumStaggerPreviewBaseViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * Public so that subclasses can set the image's aspect ratio. Like the other views, it is null
     * when the layout has no such id.
     */
    val postImage: RadiusImageView? = itemView.findViewById(R.id.post_image)
    private val rootLayout: ViewGroup? = itemView.findViewById(R.id.root_layout)
    private val postContent: View? = itemView.findViewById(R.id.post_content)
    private val postContent2: View? = itemView.findViewById(R.id.post_content2)
    private val authorName: View? = itemView.findViewById(R.id.author_name)
    private val place: View? = itemView.findViewById(R.id.place)
    private val authorAvatar: ImageView? = itemView.findViewById(R.id.author_avatar)

    /**
     * Every view is reached through ?. or let, so a layout that lacks any of these ids still binds
     * without error.
     */
    final override fun onBind(position: Int, data: Any?) {
        // Night branch: first mark each view for night mode, then swap in the dark avatar, colours
        // and placeholder drawables.
        if (LibExtendHelper.isContextNightMode(context)) {
            postImage?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            rootLayout?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            postContent?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            postContent2?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            authorName?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            place?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            authorAvatar?.let { LibExtendHelper.setViewNightMode(View.VISIBLE, it) }
            authorAvatar?.setImageResource(R.drawable.space_forum_preview_default_avatar_stagger_dark)
            postImage?.setBackgroundColor(ResourceUtils.getColor2(R.color.space_forum_color_313131))
            rootLayout?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_282828))
            postContent?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc_dark)
            postContent2?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc_dark)
            authorName?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc_dark)
            place?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc_dark)
        } else {
            // Day branch sets only the light avatar, colours and placeholder drawables; it makes
            // no setViewNightMode calls.
            authorAvatar?.setImageResource(R.drawable.space_forum_preview_default_avatar_stagger)
            postImage?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.color_f0f0f0))
            rootLayout?.setBackgroundResource(LibR.drawable.space_lib_card_white_12_bg)
            postContent?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc)
            postContent2?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc)
            authorName?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc)
            place?.setBackgroundResource(R.drawable.space_forum_preview_stagger_pc)
        }
    }
}
