/*
 * Binds one photo cell of the picker grid for a multitype adapter and turns its taps into
 * selection calls on the owning MediaListFragment. onBindViewHolder starts an ImageLoadTask only
 * while the context is alive. It then reads the fragment's media type, selected list and path
 * checks to set the checkbox, the foreground and the live badge. Row taps go through onItemClick
 * and checkbox toggles through onSelectChanged. Both convert the item with toPickedMedia and hand
 * it to the fragment, so the fragment holds the selection state and the delegate keeps only its
 * two constructor values.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.device.SystemInfoUtils
import app.media4.MediaUtils
import app.picker.ImageLoadTask
import app.picker.MediaListItem
import java.io.File

/**
 * hideSelect hides the checkbox on every cell whatever the media type, and mediaFragment is the
 * source of the mode, the selection and the path checks.
 */
class MediaItemDelegate(
    private val hideSelect: Boolean,
    private val mediaFragment: MediaListFragment
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as ViewHolder
        item as MediaListItem
        val context = holder.itemView.context
        LibExtendHelper.invokeIfContextAlive(context, ImageLoadTask(context, item, holder))
        // The accessibility label uses the 1-based position, so the cell at layoutPosition 0 is
        // described with 1 in the format string.
        holder.image.contentDescription = MediaUtils.getString(R.string.image_picker_img_content_description).format(holder.layoutPosition + 1)

        // The checkbox tint depends only on the device model check: one colour for models matched
        // by isIqooDeviceByModelName and another for all others.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            holder.selectIcon.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F0B419))
        } else {
            holder.selectIcon.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_415fff))
        }
        // The checkbox is hidden when selection is hidden or when the fragment is in video mode,
        // and onItemClick also ignores taps in that mode.
        holder.selectIcon.visibility = if (hideSelect || mediaFragment.getMediaType() == MediaType.VIDEO) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The checked state is recomputed on every bind by matching the item's real path against
        // the fragment's selected list, so a recycled holder does not keep a previous cell's
        // state.
        holder.selectIcon.isChecked = mediaFragment.getSelectedMedia().any { it.path == item.getRealPath() }
        holder.itemView.setOnClickListener { onItemClick(this, item, holder) }
        holder.selectIcon.setToggleInterceptor {
            onSelectChanged(this, item, it)
        }
        // Video mode dims photo cells with a light overlay, and other modes clear any overlay left
        // on a recycled holder.
        if (mediaFragment.getMediaType() == MediaType.VIDEO) {
            holder.itemView.setForeground(MediaUtils.getDrawable(LibR.color.light_white))
        } else {
            holder.itemView.setForeground(null)
        }

        // live image
        if (mediaFragment.isPathSelected(item.getRealPath()) ) {
            holder.liveIcon.visibility = View.VISIBLE
            holder.itemView.setForeground(MediaUtils.getDrawable(R.drawable.image_picker_image_live_fore_bg))
        } else {
            holder.liveIcon.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.media_item, parent, false)
        return ViewHolder(root)
    }

    companion object {
        /**
         * Taps are ignored in video mode. The semi-live flag is set to the inverse of the
         * fragment's path check and the live flag to the check itself. The position is shifted by
         * getSelectedCameraCount, so at layoutPosition 5 with a count of 1 the fragment receives
         * index 4.
         */
        @JvmStatic
        fun onItemClick(owner: MediaItemDelegate, media: MediaListItem, holder: ViewHolder) {
            if (owner.mediaFragment.getMediaType() != MediaType.VIDEO) {
                val hashCode = media.getRealPath()
                val pickedMedia = media.toPickedMedia()
                pickedMedia.isSemiLivePhoto = !owner.mediaFragment.isPathSelected(hashCode)
                pickedMedia.enableLivePhoto = owner.mediaFragment.isPathSelected(media.getRealPath())
                owner.mediaFragment.onMediaSelected(pickedMedia, holder.layoutPosition - owner.mediaFragment.getSelectedCameraCount(), holder.selectIcon)
            }
        }

        /**
         * Builds the same PickedMedia as onItemClick but skips the media-type check. It returns
         * the fragment's onPhotoCheckChanged result to the checkbox toggle interceptor.
         */
        internal fun onSelectChanged(owner: MediaItemDelegate, media: MediaListItem, box: SpaceVCheckBox): Boolean {
            val hashCode = media.getRealPath()
            val pickedMedia = media.toPickedMedia()
            pickedMedia.isSemiLivePhoto = !owner.mediaFragment.isPathSelected(hashCode)
            pickedMedia.enableLivePhoto = owner.mediaFragment.isPathSelected(media.getRealPath())
            return owner.mediaFragment.onPhotoCheckChanged(pickedMedia, box)
        }

        /**
         * File.length() gives 0 for a path that does not exist, so the size becomes 0 rather than
         * an exception. Photo items always get 0L in the slot where video items pass their
         * duration.
         */
        private fun MediaListItem.toPickedMedia(): PickedMedia {
            val file = File(this.getRealPath())
            return PickedMedia(
                getUri(),
                file.length(),
                file.name,
                getRealPath(),
                getMimeType(),
                0L,
                false,
                getBucketId()
            )
        }
    }

    /**
     * The three views are looked up once per inflated layout, so each bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.image)
        val selectIcon: SpaceVCheckBox = itemView.findViewById(R.id.select_icon)
        val liveIcon = itemView.findViewById<ImageView>(R.id.live_icon)
    }
}
