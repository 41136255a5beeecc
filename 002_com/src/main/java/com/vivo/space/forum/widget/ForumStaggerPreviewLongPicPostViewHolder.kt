/*
 * Shows a preview card whose image is taller than it is wide, using the shared stagger preview
 * layout. LongPicPostFactory inflates that layout, wraps it in this holder and reports
 * LongPicPostItemType as its payload class.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

class ForumStaggerPreviewLongPicPostViewHolder(itemView: View) :
    ForumStaggerPreviewBaseViewHolder(itemView) {

    init {
        // Assumes postImage sits in a ConstraintLayout, because its params are cast without a
        // check. "3:4" is width to height, so a 300px-wide image is 400px tall.
        val layoutParams = postImage?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "3:4"
        postImage.layoutParams = layoutParams
    }

    class LongPicPostFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent!!.context)
                .inflate(
                    R.layout.space_forum_post_list_preview_stagger_style_itemview,
                    parent,
                    false
                )
            return ForumStaggerPreviewLongPicPostViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return LongPicPostItemType::class.java
        }
    }


    class LongPicPostItemType : PostViewState()
}
