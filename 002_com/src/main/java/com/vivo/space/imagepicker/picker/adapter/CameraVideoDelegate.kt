/*
 * Binds the record-video tile of the media grid in a multitype list, choosing the icon and
 * background from the view's night mode each time it is bound. The tile's click listener is a
 * ForumNavClickListener built with this delegate. launchVideoCapture asks the owning
 * MediaListFragment to check its video limit and start capture, unless the fragment's media type
 * is IMAGE.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.activity.ForumNavClickListener
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.lib.R.color
import com.vivo.space.lib.utils.LibExtendHelper
import app.picker.MediaListItem
import app.media4.MediaUtils

class CameraVideoDelegate(private val fragment: MediaListFragment
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts throw when this delegate is bound to a holder or item of another type.
        holder as VideoCaptureViewHolder
        item as MediaListItem
        LibExtendHelper.setViewNightMode(0,
            holder.imageView)
        // The night check uses the image view's context, so rebinding after a theme switch swaps
        // icon and background.
        if (LibExtendHelper.isContextNightMode(holder.imageView.context)) {
            holder.imageView.setImageResource(R.drawable.take_video_icon_night)
            holder.imageView.setBackgroundColor(MediaUtils.getColor(color.color_1e1e1e))
        } else {
            holder.imageView.setImageResource(R.drawable.take_video_icon)
            holder.imageView.setBackgroundColor(MediaUtils.getColor(color.color_f7f7f7))
        }
        holder.itemView.setOnClickListener(
            ForumNavClickListener(
                this,
                3
            )
        )

    }

    companion object {
        // 点击后打开相机录像
        @JvmStatic
        fun launchVideoCapture(delegate: CameraVideoDelegate) {
            // Every media type except IMAGE, VIDEO included, lets recording proceed, while IMAGE
            // turns the call into a no-op.
            if (delegate.fragment.getMediaType() != MediaType.IMAGE) {
                delegate.fragment.checkVideoLimitAndCapture()
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return VideoCaptureViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.video_capture_item, parent, false))
    }

    class VideoCaptureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.first_pics_text)
    }
}
