/*
 * Feeds album rows from a Cursor into a RecyclerView, binding for each row a cover thumbnail, the
 * album name, a photo or video count and a selection mark. Cover URIs come from the cursor for the
 * two special album ids and otherwise from coverInfoMap. loadNextPage fills that map page by page
 * before refreshing the affected rows. Row clicks are wired through AlbumItemClickListener, and
 * dispatchSelection hands an album id and name to the AlbumKeyHandler given at construction.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.database.Cursor
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.fragments.AlbumKeyHandler
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.imagepicker.picker.repository.getAlbumId
import com.vivo.space.imagepicker.picker.repository.getAlbumName
import com.vivo.space.imagepicker.picker.repository.getCoverUri
import com.vivo.space.imagepicker.picker.repository.getCoverUriString
import com.vivo.space.imagepicker.picker.repository.getMediaCount
import com.vivo.space.imagepicker.picker.repository.getMimeType
import com.vivo.space.imagepicker.picker.repository.isAlbumSelected
import com.vivo.space.lib.R.color
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import app.picker.AlbumItemClickListener
import app.picker.LoadMediaThumbTask
import app.media4.MediaUtils

class AlbumListAdapter(
    cursor: Cursor,
    private val callback: AlbumKeyHandler,
) : RecyclerViewCursorAdapter<RecyclerView.ViewHolder>(cursor) {

    // 设置cache信息
    private val coverInfoMap = HashMap<Long, CoverInfo>()

    override fun getViewType(): Int {
        return 1
    }

    override fun bindCursorViewHolder(holder: RecyclerView.ViewHolder, cursor: Cursor) {
        if (holder is MediaViewHolder) {
            var mediaType: MediaType? = null
            // Any exception while reading or parsing the cover gives null, which falls through to
            // the plain background below.
            val coverUri: Uri? = try {
                // Album id -2 stores its cover as a string column that is parsed here, -1 reads a
                // cover URI column directly, and every other id looks up the cache, yielding null
                // if its entry hasn't been loaded.
                when (cursor.getAlbumId()) {
                    -2L -> {
                        Uri.parse(cursor.getCoverUriString())
                    }

                    -1L -> {
                        cursor.getCoverUri()
                    }

                    else -> {
                        val cover = coverInfoMap[cursor.getAlbumId()]
                        val uriStr = cover?.uri
                        uriStr?.let { Uri.parse(it) }
                    }
                }
            } catch (e: Exception) {
                null
            }
            // 获取封面
            if (coverUri != null) {
                // 页面存活时加载封面缩略图
                val context = holder.albumImage.context
                val taskAlive = LoadMediaThumbTask(holder,coverUri)
                LibExtendHelper.invokeIfContextAlive(context, taskAlive)
            } else {
                holder.albumImage.setBackgroundColor(MediaUtils.getColor(color.color_ededed))
            }
            holder.nameText.text = cursor.getAlbumName()
            // mediaType is never assigned, so without a cover only the cursor's MIME type can pick
            // the video wording; with a cover, either a video MIME type or a cover that resolves
            // to VIDEO picks it.
            val countStr = if (MediaTypeUtils.isVideoMimeType(cursor.getMimeType())
                || (if (coverUri != null) {
                    MediaTypeUtils.getMediaTypeFromUri(holder.albumImage.context, coverUri)
                } else {
                    mediaType
                }) == MediaType.VIDEO) {
                MediaUtils.getString(R.string.image_pick_album_video_count)
            } else{
                MediaUtils.getString(R.string.image_pick_album_count)
            }
            holder.countText.text = String.format(countStr, cursor.getMediaCount())

            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                holder.selectImage.setImageResource(drawable.space_lib_iqoo_poke_checked)
            } else {
                holder.selectImage.setImageResource(drawable.space_lib_poke_checked)
            }
            // The checked icon is set on every bind but shown only for the selected album and GONE
            // for the rest.
            holder.selectImage.visibility = if (cursor.isAlbumSelected()) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(
                AlbumItemClickListener(this,
                cursor.getAlbumId(),
                cursor.getAlbumName()))
        }
    }

    /**
     * Album ids serve as item ids; a closed cursor or an unreachable position throws, while a
     * failed id read is logged and returns Long.MIN_VALUE.
     */
    override fun getItemId(position: Int): Long {
        if (cursor.isClosed) {
            throw IllegalStateException("Cannot lookup item id when cursor is in invalid state.")
        }
        if (!cursor.moveToPosition(position)) {
            throw IllegalStateException(
                "Could not move cursor to position " + position
                    + " when trying to get an item id")
        }
        var pos = Long.MIN_VALUE
        try {
            pos = cursor.getAlbumId()
        } catch (e: Exception) {
            MediaUtils.log("RecyclerViewCursorAdapter getItemId getLong exception: ${e.message}", "AlbumListAdapter")
        }
        return pos
    }

    /**
     * Merges the new covers before notifying, so rows rebound by the refresh find them. Past
     * position 10 the refresh starts three rows earlier with the same count: positionStart 20 and
     * itemCount 10 refresh rows 17 through 26.
     */
    fun loadNextPage(positionStart: Int, itemCount: Int, newCoverInfoMap: Map<Long, CoverInfo>) {
        coverInfoMap.putAll(newCoverInfoMap)
        LogUtils.debug(TAG, "loadNextPage positionStart $positionStart $itemCount")
        notifyItemRangeChanged(
            if (positionStart > 10) {
                positionStart - 3
            } else {
                positionStart
            }, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.album_list_item, parent, false)
        return MediaViewHolder(itemView)
    }

    /**
     * Only uri is read by this adapter, when binding covers of ordinary albums.
     */
    data class CoverInfo(val fileId: Long, val uri: String, val mimeType: String?)

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumImage: ImageView = itemView.findViewById(R.id.album_img)
        val nameText: TextView = itemView.findViewById(R.id.name_tv)
        val countText: TextView = itemView.findViewById(R.id.count_tv)
        val selectImage: ImageView = itemView.findViewById(R.id.select_img)
    }

    companion object {
        private const val TAG = "AlbumListAdapter"

        @JvmStatic
        fun dispatchSelection(adapter: AlbumListAdapter, albumId: Long, albumName: String) {
            adapter.callback.invoke(albumId, albumName)
        }

    }
}
