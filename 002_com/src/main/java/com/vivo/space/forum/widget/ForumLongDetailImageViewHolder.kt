/*
 * Binds one forum image entry to a holder whose itemView must be a ForumListLongImageViewLayout.
 * Glide downloads the image to a file, and the listener passes that file to a
 * SubsamplingScaleImageView. The description and the status icon are set directly. The entity is
 * stored as the item view's tag before the download starts, so the asynchronous callback can check
 * whether the holder still shows that entity.
 */
package com.vivo.space.forum.widget

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.g_2
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.campaign.ForumImageClickListener
import com.vivo.space.forum.entity.ForumPostShowImageEntity
import java.io.File

class ForumLongDetailImageViewHolder(itemView: View) : SmartRecyclerViewBaseViewHolder(itemView) {
    /**
     * All three views come from casting itemView, so any other root view fails here with a
     * ClassCastException.
     */
    private val imageView: SubsamplingScaleImageView =
        (itemView as ForumListLongImageViewLayout).imageView

    private val descriptionView: TextView =
        (itemView as ForumListLongImageViewLayout).descriptionView

    private val statusIcon: AppCompatImageView =
        (itemView as ForumListLongImageViewLayout).statusIcon

    override fun bindData(data: Any?, position: Int) {
        val entity = data as ForumPostShowImageEntity
        itemView.tag = entity
        // downloadOnly fetches a File with no view target, and preload starts the request; only
        // the listener puts the result into imageView.
        Glide.with(getContext()).downloadOnly().load(entity.image.url)
            .listener(object : g_2<File>() {
                override fun a(resource: File?): Boolean {
                    // A download that ends after the holder was bound to another item is not shown.
                    if (itemView.tag !== entity) return true
                    SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
                    imageView.setZoomEnabled(false)
                    imageView.setMinimumScaleType(2)
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)))
                    return true
                }

                // A failed download leaves imageView as it was.
                override fun onLoadFailed(e: GlideException?) {}
            }).preload()
        imageView.setOnClickListener(ForumImageClickListener(this, entity, 4))
        val description = entity.description
        // Visibility is set in both branches because holders are reused for other entities.
        if (description.isNullOrEmpty()) {
            descriptionView.setVisibility(View.GONE)
        } else {
            descriptionView.setVisibility(View.VISIBLE)
            descriptionView.setText(entity.description)
        }
        // Status 2 and 3 each show their own drawable; any other value hides the icon.
        when (entity.status) {
            2 -> {
                statusIcon.setVisibility(View.VISIBLE)
                statusIcon.setImageResource(R.drawable.space_forum_illegal2)
            }
            3 -> {
                statusIcon.setVisibility(View.VISIBLE)
                statusIcon.setImageResource(R.drawable.space_forum_illegal)
            }
            else -> statusIcon.setVisibility(View.GONE)
        }
    }
}
