/*
 * Binds one video cell of the picker grid and routes its taps to the owning MediaListFragment, in
 * the same way as the photo delegate. On bind it starts a VideoThumbLoadTask while the context is
 * alive and shows the formatted duration. It greys the cell when the active selection restricts
 * video duration and RestrictionFactory.checkVideoDuration returns true, and sets the checkbox
 * from the fragment's selected list. Taps go through onItemClick and checkbox toggles through
 * onSelectChanged, both converting the item with toPickedMedia including its duration. With
 * allowSelect set, a false check result on an unchecked box also passes the item to
 * onMediaSelected.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox
import app.device.SystemInfoUtils
import app.media4.MediaUtils
import app.picker.MediaListItem
import app.picker.VideoThumbLoadTask
import imagepicker.restrict.PickerSelectionHolder
import imagepicker.restrict.RestrictionFactory
import java.io.File

/**
 * allowSelect only affects onSelectChanged, and hideSelect hides the checkbox on every cell.
 */
class VideoItemDelegate(
    private val hideSelect: Boolean,
    private val allowSelect: Boolean,
    private val mediaFragment: MediaListFragment,
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {

        holder as VideoViewHolder
        item as MediaListItem
        val context = holder.itemView.context
        LibExtendHelper.invokeIfContextAlive(context, VideoThumbLoadTask(item, holder, context))
        holder.flagText.visibility = View.VISIBLE
        holder.flagText.text = MediaUtils.formatDuration(item.getDuration())
        // The duration is divided by 1000 as an integer before the check, so 15999 becomes 15. The
        // cover shows only when the current selection's restriction is VideoDuration and the check
        // returns true.
        if (PickerSelectionHolder.getSelection().restrictType == RestrictType.VideoDuration && RestrictionFactory.checkVideoDuration(item.getDuration() / 1000, false)) {
            holder.shadowCover.visibility = View.VISIBLE
        } else {
            holder.shadowCover.visibility = View.GONE
        }
        // Recomputed on each bind so a recycled holder does not keep another item's checked state.
        holder.selectIcon.isChecked = mediaFragment.getSelectedMedia().any { it.path == item.getRealPath()}
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            holder.selectIcon.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_F0B419))
        } else {
            holder.selectIcon.setCheckBackgroundColor(MediaUtils.getColor(LibR.color.color_415fff))
        }
        // Hidden in image mode, where onItemClick also ignores taps.
        holder.selectIcon.visibility = if (hideSelect || mediaFragment.getMediaType() == MediaType.IMAGE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder.selectIcon.setToggleInterceptor {
            onSelectChanged(this, item, holder, it)
        }
        holder.itemView.setOnClickListener { onItemClick(this, item, holder) }
        // Image mode dims video cells with a light overlay, and other modes clear any overlay left
        // on a recycled holder.
        if (mediaFragment.getMediaType() == MediaType.IMAGE) {
            holder.itemView.setForeground(MediaUtils.getDrawable(LibR.color.light_white))
        } else {
            holder.itemView.setForeground(null)
        }
        // The accessibility label uses the 1-based position, so layoutPosition 0 is described with
        // 1.
        holder.video.contentDescription = MediaUtils.getString(R.string.image_picker_video_content_description).format(holder.layoutPosition + 1)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false)
        return VideoViewHolder(root)
    }

    companion object {
        /**
         * The PickedMedia is built before the mode check. The index passed is layoutPosition minus
         * getSelectedCameraCount, for example 3 − 1 = 2.
         */
        @JvmStatic
        fun onItemClick(owner: VideoItemDelegate, media: MediaListItem, holder: VideoViewHolder) {
            val pickedMedia = media.toPickedMedia()
            if (owner.mediaFragment.getMediaType() != MediaType.IMAGE) {
                owner.mediaFragment.onMediaSelected(pickedMedia, holder.layoutPosition - owner.mediaFragment.getSelectedCameraCount(), holder.selectIcon)
            }
        }

        /**
         * The fragment's onPhotoCheckChanged result is returned to the toggle interceptor and also
         * used as a gate. onMediaSelected is called with the shifted position only when
         * allowSelect is true, that result is false and the box is unchecked.
         */
        internal fun onSelectChanged(owner: VideoItemDelegate, media: MediaListItem, holder: VideoViewHolder, box: SpaceVCheckBox): Boolean {
            val pickedMedia = media.toPickedMedia()
            val returnFalse = owner.mediaFragment.onPhotoCheckChanged(pickedMedia, box)
            if (owner.allowSelect && !returnFalse && !box.isChecked) {
                owner.mediaFragment.onMediaSelected(pickedMedia, holder.layoutPosition - owner.mediaFragment.getSelectedCameraCount(), holder.selectIcon)
            }
            return returnFalse
        }

        /**
         * Unlike the photo delegate's version, this fills the sixth argument with the item's
         * duration instead of 0L, and a missing file still yields a size of 0.
         */
        private fun MediaListItem.toPickedMedia(): PickedMedia {
            val file = File(this.getRealPath())
            return PickedMedia(
                getUri(),
                file.length(),
                file.name,
                getRealPath(),
                getMimeType(),
                getDuration(),
                false,
                getBucketId()
            )
        }
    }

    /**
     * The views are looked up once per inflated video_item layout.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val video = itemView.findViewById<ImageView>(R.id.video)
        val flagText = itemView.findViewById<TextView>(R.id.tv_video_flag)
        val shadowCover = itemView.findViewById<ImageView>(R.id.shadow_cover)
        val selectIcon: SpaceVCheckBox = itemView.findViewById(R.id.select_icon)
    }
}
