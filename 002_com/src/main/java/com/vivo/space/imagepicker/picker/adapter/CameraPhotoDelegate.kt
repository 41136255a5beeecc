/*
 * Binds the take-photo tile of the media grid in a multitype list, picking an icon and background
 * that match the view's night mode on each bind. The tile's click listener is a ClickDispatcher
 * built with this delegate. launchPhotoCapture asks the owning MediaListFragment to check its
 * photo limit and confirm, unless the fragment's media type is VIDEO.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.fenlalin.lagcrash.ClickDispatcher
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import app.picker.MediaListItem
import app.media4.MediaUtils

class CameraPhotoDelegate(
    private val fragment: MediaListFragment,
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw if this delegate is registered for another holder or item type.
        holder as PhotoViewHolder
        item as MediaListItem
        LibExtendHelper.setViewNightMode(0,
            holder.imageView)
        // Night mode is read from the view's own context, so a rebind after a theme change swaps
        // both icon and background.
        if (LibExtendHelper.isContextNightMode(holder.imageView.context)) {
            holder.imageView.setImageResource(R.drawable.take_photo_icon_night)
            holder.imageView.setBackgroundColor(MediaUtils.getColor(color.color_1e1e1e))
        } else {
            holder.imageView.setImageResource(R.drawable.take_photo_icon)
            holder.imageView.setBackgroundColor(MediaUtils.getColor(color.color_f7f7f7))
        }
        holder.itemView.setOnClickListener(
            ClickDispatcher(
                this,
                2
            )
        )

    }

    companion object {
        // 点击后打开相机拍照
        @JvmStatic
        fun launchPhotoCapture(delegate: CameraPhotoDelegate) {
            // Any media type other than VIDEO, IMAGE included, allows photo capture, while VIDEO
            // makes the call do nothing.
            if (delegate.fragment.getMediaType() != MediaType.VIDEO) {
                delegate.fragment.checkPhotoLimitAndConfirm()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.photo_item, parent, false)
        )
    }

    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.first_pics_text)
    }

}
