/*
 * Shows a preview card with a square image, using the same stagger preview layout as the long
 * picture variant. ShortPicPostFactory inflates that layout into this holder and reports
 * ShortPicPostItemType as its payload class.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R

class ForumStaggerPreviewShortPicPostViewHolder(itemView: View) :
    ForumStaggerPreviewBaseViewHolder(itemView) {


    init {
        // Same unchecked ConstraintLayout cast as the long variant. "4:4" keeps height equal to
        // width, so a 300px-wide image is 300px tall.
        val layoutParams = postImage?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = "4:4"
        postImage.layoutParams = layoutParams
    }

    class ShortPicPostFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view: View = LayoutInflater.from(parent!!.context)
                .inflate(
                    R.layout.space_forum_post_list_preview_stagger_style_itemview,
                    parent,
                    false
                )
            return ForumStaggerPreviewShortPicPostViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return ShortPicPostItemType::class.java
        }
    }

    class ShortPicPostItemType : PostViewState()
}
