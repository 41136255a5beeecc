/*
 * Shows a fixed placeholder preview of a post in the single style: an avatar, a name bar, a
 * content bar and an image block, all drawn from day or night drawables. No post data is read.
 * SinglePreviewType carries none and only selects this holder through the factory. Every child is
 * looked up as nullable, so if the layout lacks one of the ids, that view is simply skipped.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.dimen.ResourceUtils
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper

class ForumSinglePreviewViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {

    private val rootLayout: ViewGroup? = itemView.findViewById(R.id.root_layout)
    private val avatarView : ImageView? = itemView.findViewById(R.id.author_avatar)
    private val authorNameView : View? = itemView.findViewById(R.id.author_name)
    private val contentView : View? = itemView.findViewById(R.id.post_content)
    private val postImageView : View? = itemView.findViewById(R.id.post_image)

    class Factory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            return ForumSinglePreviewViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.space_forum_post_list_preview_single_style_item, parent, false)
            )
        }

        override fun getDataClass(): Class<*> {
            return SinglePreviewType::class.java
        }
    }

    /**
     * Marker type with no fields of its own; its class alone maps items to this holder.
     */
    class SinglePreviewType : PostViewState()

    /**
     * Each view first gets setViewNightMode with 0, then its drawables are chosen from the
     * context's night mode. The root background is transparent in both branches, so only the child
     * drawables differ.
     */
    override fun onBind(position: Int, holderRef: Any?) {
        // 针对子布局也需要设置夜间模式
        rootLayout?.let { LibExtendHelper.setViewNightMode(0, it) }
        avatarView?.let { LibExtendHelper.setViewNightMode(0, it) }
        authorNameView?.let { LibExtendHelper.setViewNightMode(0, it) }
        contentView?.let { LibExtendHelper.setViewNightMode(0, it) }
        postImageView?.let { LibExtendHelper.setViewNightMode(0, it) }
        if (LibExtendHelper.isContextNightMode(context)) {
            rootLayout?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))
            avatarView?.setImageResource(R.drawable.space_forum_preview_default_avatar_single_dark)
            authorNameView?.setBackgroundResource(R.drawable.space_forum_preview_single_content_bg_dark)
            contentView?.setBackgroundResource(R.drawable.space_forum_preview_single_content_bg_dark)
            postImageView?.setBackgroundResource(R.drawable.space_forum_preview_single_post_image_bg_dark)
        } else {
            rootLayout?.setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))
            avatarView?.setImageResource(R.drawable.space_forum_preview_default_avatar_single)
            authorNameView?.setBackgroundResource(R.drawable.space_forum_preview_single_content_bg)
            contentView?.setBackgroundResource(R.drawable.space_forum_preview_single_content_bg)
            postImageView?.setBackgroundResource(R.drawable.space_forum_preview_single_post_image_bg)
        }
    }
}
