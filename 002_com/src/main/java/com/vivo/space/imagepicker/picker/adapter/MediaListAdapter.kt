/*
 * Shows a media cursor as a grid of picker tiles: up to two fixed capture tiles at the front
 * (photo capture when hasHeader, video capture when hasFooter) followed by one image or video tile
 * per cursor row. The cursor base class calls getCursorPosition, cursorViewType and getItemCount
 * to map between adapter positions and cursor rows. onCreateViewHolder picks a holder by view
 * type, and bindViewHolder fills that holder from the current row. Selection state lives outside
 * the adapter: a tile is checked when selectedList holds an entry with the same URI last path
 * segment and bucketId, and every click or check goes to the MediaListFragment.Callback.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import restriction.DurationChecker
import restriction.RestrictManager

import app.media4.MediaUtils

import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.constants.PickedMedia
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment
import com.vivo.space.imagepicker.picker.repository.CursorExtend
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.imagepicker.picker.restrict.RestrictType
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.NightModeUtils
import com.vivo.space.lib.widget.torviria.SpaceVCheckBox

import config.AppConfig

import java.io.File

import theme.ThemeChangeListener
import theme.VideoThemeChangeListener

/**
 * When a video check fails, autoSelect lets it fall through to a box click. hideSelectBox hides
 * the check box on every media tile, whatever mediaType is.
 */
class MediaListAdapter(
    cursor: Cursor,
    private var hasHeader: Boolean,
    private var hasFooter: Boolean,
    private var selectedList: ArrayList<PickedMedia>,
    private var bucketId: Long,
    private val hideSelectBox: Boolean,
    private val listener: MediaListFragment.Callback,
    private val autoSelect: Boolean
) : RecyclerViewCursorAdapter<RecyclerView.ViewHolder>(cursor) {

    /**
     * Null leaves both kinds of tile selectable and undimmed. IMAGE or VIDEO hides the other
     * kind's box, dims it and ignores its clicks. It also ignores clicks on the capture tile of
     * the other kind.
     */
    private var mediaType: MediaType? = null

    /**
     * Only later binds see the new value, because matching and new PickedMedia objects read it at
     * bind time; nothing is rebound here.
     */
    fun setBucketId(id: Long) { this.bucketId = id }

    /**
     * Subtracts one per fixed tile. For example, with both tiles present, adapter position 2 maps
     * to cursor row 0.
     */
    override fun getCursorPosition(dataPosition: Int): Int =
        dataPosition - (if (hasHeader) 1 else 0) - (if (hasFooter) 1 else 0)

    /**
     * Position 0 is the photo tile when hasHeader, otherwise the video-capture tile when
     * hasFooter. Position 1 is the video-capture tile only when both exist. Any other case reads
     * the row's MIME type: a video type gives VIEW_TYPE_VIDEO, anything else gives
     * VIEW_TYPE_PHOTO.
     */
    override fun cursorViewType(cursor: Cursor, position: Int): Int {
        return when (position) {
            0 -> {
                when {
                    hasHeader -> VIEW_TYPE_PHOTO_HEADER
                    hasFooter -> VIEW_TYPE_CAMERA_HEADER
                    else -> if (!MediaTypeUtils.isVideoMimeType(CursorExtend.getMimeType(cursor))) VIEW_TYPE_PHOTO else VIEW_TYPE_VIDEO
                }
            }
            1 -> {
                when {
                    hasHeader && hasFooter -> VIEW_TYPE_CAMERA_HEADER
                    else -> if (!MediaTypeUtils.isVideoMimeType(CursorExtend.getMimeType(cursor))) VIEW_TYPE_PHOTO else VIEW_TYPE_VIDEO
                }
            }
            else -> if (!MediaTypeUtils.isVideoMimeType(CursorExtend.getMimeType(cursor))) VIEW_TYPE_PHOTO else VIEW_TYPE_VIDEO
        }
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        val context = holder.itemView.context
        when (holder) {
            is MediaViewHolder -> {
                // Non-null assertion, so a row without a URI throws here.
                val mediaUri = CursorExtend.getUri(cursor)!!
                val position = cursor.position
                val mimetype = CursorExtend.getMimeType(cursor)
                NightModeUtils.addThemeChangeListener(context, ThemeChangeListener(context, mediaUri, holder))
                // The spoken label uses the 1-based cursor row, so the fixed tiles do not shift
                // the count.
                holder.imageView.contentDescription = "第${cursor.position + 1}张"

                var mediaChecked = false
                var mediaFound: PickedMedia? = null
                // A match needs both the last path segment and the bucketId to agree, so the same
                // item picked from another bucket is not shown as checked here.
                for (media in selectedList) {
                    if (mediaUri.lastPathSegment == media.uri.lastPathSegment &&
                        media.bucketId == bucketId) {
                        mediaFound = media
                        break
                    }
                }
                val path = MediaUtils.getRealPath(context, mediaUri)
                val file = File(path)
                // Describes this row for the callbacks. Size and name come from the file at the
                // resolved path, duration is 0 for images, and the current bucketId is attached.
                val img = PickedMedia(mediaUri, file.length(), file.name, path, mimetype, 0L, false, bucketId)
                if (AppConfig.isGoldTheme()) {
                    holder.selectBox.q(MediaUtils.getColor(LibR.color.color_F0B419))
                } else {
                    holder.selectBox.q(MediaUtils.getColor(LibR.color.color_415fff))
                }
                // Hidden when the caller turns boxes off or the picker is limited to videos.
                holder.selectBox.visibility = if (hideSelectBox) View.GONE else if (mediaType == MediaType.VIDEO) View.GONE else View.VISIBLE
                if (mediaFound != null) {
                    mediaChecked = true
                    // Replaces the stored entry's URI with the cursor's URI, since the match
                    // compared only the last path segment.
                    if (mediaFound.uri != mediaUri) {
                        mediaFound.uri = mediaUri
                    }
                }
                holder.selectBox.setChecked(mediaChecked)

                // Repeats the match from the loop above; this result is the state the box ends up
                // with.
                val isSelected = selectedList.any {
                    mediaUri.lastPathSegment == it.uri.lastPathSegment &&
                            it.bucketId == bucketId
                }
                holder.selectBox.setChecked(isSelected)
                // The captured position is the cursor row at bind time, not the adapter position.
                holder.itemView.setOnClickListener { onImageBoxClick(img, position, holder) }
                // Hands the callback's onCheckChanged result back to the box through its
                // interceptor.
                holder.selectBox.setCheckInterceptor {
                    return@setCheckInterceptor toggleSelection(
                        img,
                        it
                    )
                }

                // Image tiles get the light_white overlay when only videos may be picked.
                if (mediaType == MediaType.VIDEO) {
                    holder.itemView.foreground = MediaUtils.getDrawable(LibR.color.light_white)
                } else {
                    holder.itemView.foreground = null
                }
            }
            is VideoViewHolder -> {
                val mediaUri = CursorExtend.getUri(cursor)!!
                val mimetype = CursorExtend.getMimeType(cursor)!!
                // The duration divided by 1000 is used only for the limit check. The undivided
                // value is stored in PickedMedia and formatted for the label.
                val duration = CursorExtend.getDuration(cursor) / 1000
                val duration0 = CursorExtend.getDuration(cursor)
                val position = cursor.position
                val path = MediaUtils.getRealPath(context, mediaUri)
                val file = File(path)
                val img = PickedMedia(mediaUri, file.length(), file.name, path, mimetype, duration0, false, bucketId)
                NightModeUtils.addThemeChangeListener(context, VideoThemeChangeListener(context, mediaUri, holder))
                holder.durationText.visibility = View.VISIBLE
                holder.durationText.text = MediaUtils.formatDuration(CursorExtend.getDuration(cursor))

                // The cover is shown only when the active restriction is VideoDuration and
                // DurationChecker reports this length as out of limit.
                holder.shadowCover.visibility =
                    if (RestrictManager.getInstance().getRestrictType() == RestrictType.VideoDuration && DurationChecker.isOutOfLimit(
                            duration,
                            false
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                val isSelected = selectedList.any {
                    mediaUri.lastPathSegment == it.uri.lastPathSegment &&
                            it.bucketId == bucketId
                }

                holder.selectBox.setChecked(isSelected)

                if (AppConfig.isGoldTheme()) {
                    holder.selectBox.q(MediaUtils.getColor(LibR.color.color_F0B419))
                } else {
                    holder.selectBox.q(MediaUtils.getColor(LibR.color.color_415fff))
                }
                // Hidden when boxes are turned off or the picker is limited to images.
                holder.selectBox.visibility =
                    if (hideSelectBox) View.GONE else if (mediaType == MediaType.IMAGE) View.GONE else View.VISIBLE
                // Unlike image tiles, a rejected check can still reach onBoxClick when autoSelect
                // is on and the box is unchecked. The onCheckChanged result is returned either
                // way.
                holder.selectBox.setCheckInterceptor { checkBox ->
                    val chooseSuccess = listener.onCheckChanged(img, checkBox)
                    if (autoSelect && !chooseSuccess && !checkBox.isChecked()) {
                        // 未成功选中，手动选中
                        listener.onBoxClick(img, position, holder.selectBox)
                    }
                    return@setCheckInterceptor chooseSuccess
                }
                // Ignored in image-only mode; see onVideoBoxClick.
                holder.itemView.setOnClickListener { onVideoBoxClick(img, position, holder) }
                // Video tiles get the light_white overlay when only images may be picked.
                if (mediaType == MediaType.IMAGE) {
                    holder.itemView.foreground = MediaUtils.getDrawable(LibR.color.light_white)
                } else {
                    holder.itemView.foreground = null
                }
                // The 1-based video label comes from the cursor row.
                holder.videoImage.contentDescription = "第${cursor.position + 1}个视频"
            }
            is PhotoViewHolder -> {
                // The icon and background follow the night mode at bind time; a later theme switch
                // needs a rebind.
                NightModeUtils.setNightMode(0, holder.imageView)
                if (NightModeUtils.isNightMode(context)) {
                    holder.imageView.setImageResource(R.drawable.take_photo_icon_night)
                    holder.imageView.setBackgroundColor(MediaUtils.getColor(LibR.color.color_1e1e1e))
                } else {
                    holder.imageView.setImageResource(R.drawable.take_photo_icon)
                    holder.imageView.setBackgroundColor(MediaUtils.getColor(LibR.color.color_f7f7f7))
                }
                // Forwarded unless the picker is video-only.
                holder.itemView.setOnClickListener { onPhotoCaptureClick() }
            }
            is VideoCaptureViewHolder -> {
                NightModeUtils.setNightMode(0, holder.imageView)
                if (NightModeUtils.isNightMode(context)) {
                    holder.imageView.setImageResource(R.drawable.take_video_icon_night)
                    holder.imageView.setBackgroundColor(MediaUtils.getColor(LibR.color.color_1e1e1e))
                } else {
                    holder.imageView.setImageResource(R.drawable.take_video_icon)
                    holder.imageView.setBackgroundColor(MediaUtils.getColor(LibR.color.color_f7f7f7))
                }
                // Forwarded unless the picker is image-only.
                holder.itemView.setOnClickListener { onVideoCaptureClick() }
            }
        }
    }

    /**
     * Cursor rows plus one per fixed tile. For example, 10 rows with both tiles gives 12.
     */
    override fun getItemCount(): Int {
        return super.getItemCount() +
                (if (hasHeader) 1 else 0) +
                (if (hasFooter) 1 else 0)
    }

    /**
     * Fixed tiles get -1 when first and -2 for the video-capture tile when it is second. All other
     * positions use the base class id.
     */
    override fun getItemId(position: Int): Long {
        return when {
            hasHeader && position == 0 -> -1
            hasFooter && !hasHeader && position == 0 -> -1
            hasFooter && hasHeader && position == 1 -> -2
            else -> super.getItemId(position)
        }
    }

    /**
     * VIEW_TYPE_PHOTO, and any unknown type, falls through to the image tile layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PHOTO_HEADER -> PhotoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.photo_item, parent, false))
            VIEW_TYPE_VIDEO -> VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_item, parent, false))
            VIEW_TYPE_CAMERA_HEADER -> VideoCaptureViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.video_capture_item, parent, false))
            else -> MediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.media_item, parent, false))
        }

    /**
     * Changes the item count and the type mapping without notifying RecyclerView.
     */
    fun setHasHeader(hasHeader: Boolean) { this.hasHeader = hasHeader }

    /**
     * Changes the item count and the type mapping without notifying RecyclerView.
     */
    fun setHasFooter(hasFooter: Boolean) { this.hasFooter = hasFooter }

    /**
     * Replaces the list without rebinding; updateSelection does both.
     */
    fun setSelectedList(list: ArrayList<PickedMedia>) { this.selectedList = list }

    /**
     * Read only at bind and click time, so visible tiles keep their old boxes and overlays until
     * they are rebound.
     */
    fun setMediaType(type: MediaType?) { this.mediaType = type }

    /**
     * Holder for image rows, also used for unknown view types.
     */
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.image)
        val selectBox: SpaceVCheckBox = view.findViewById(R.id.select_icon)
    }

    /**
     * Holder for the photo-capture tile.
     */
    class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.first_pics_text)
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoImage: ImageView = view.findViewById(R.id.video)
        val durationText: TextView = view.findViewById(R.id.tv_video_flag)
        val shadowCover: ImageView = view.findViewById(R.id.shadow_cover)
        val selectBox: SpaceVCheckBox = view.findViewById(R.id.select_icon)
    }

    /**
     * Holder for the video-capture tile; it reuses the photo tile's image id.
     */
    class VideoCaptureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.first_pics_text)
    }

    /**
     * The values cursorViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val VIEW_TYPE_PHOTO = 1

        const val VIEW_TYPE_PHOTO_HEADER = 2

        const val VIEW_TYPE_VIDEO = 3

        const val VIEW_TYPE_CAMERA_HEADER = 4
    }

    /**
     * The cast holds because only VideoViewHolder binds this click.
     */
    private fun onVideoBoxClick(media: PickedMedia, position: Int, holder: RecyclerView.ViewHolder) {
        if (mediaType != MediaType.IMAGE) {
            listener.onBoxClick(media, position, (holder as VideoViewHolder).selectBox)
        }
    }

    /**
     * Returns the callback's result unchanged, so the callback alone decides the box state.
     */
    private fun toggleSelection(media: PickedMedia, checkBox: SpaceVCheckBox): Boolean =
        listener.onCheckChanged(media, checkBox)

    private fun onVideoCaptureClick() {
        if (mediaType != MediaType.IMAGE) {
            listener.onVideoCaptureClick()
        }
    }

    private fun onPhotoCaptureClick() {
        if (mediaType != MediaType.VIDEO) {
            listener.onPhotoCaptureClick()
        }
    }

    /**
     * The cast holds because only MediaViewHolder binds this click.
     */
    private fun onImageBoxClick(media: PickedMedia, position: Int, holder: RecyclerView.ViewHolder) {
        if (mediaType != MediaType.VIDEO) {
            listener.onBoxClick(media, position, (holder as MediaViewHolder).selectBox)
        }
    }

    /**
     * Rebinds every position, fixed tiles included, so all check boxes reflect the new list.
     */
    fun updateSelection(data: ArrayList<PickedMedia>) {
        selectedList = data
        notifyItemRangeChanged(0, itemCount)
    }
}
