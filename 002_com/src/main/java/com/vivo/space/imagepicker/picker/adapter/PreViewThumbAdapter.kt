/*
 * Shows the strip of thumbnails under the image preview, backed by a private list of
 * PreviewThumbItem that setItems replaces and setSelectedPosition marks. Each bind resolves the
 * item's uri to a path to load the thumbnail, and shows a duration label only when the uri
 * resolves to a video. It also draws a selection frame chosen by night mode and device model. Taps
 * reach the UriSelectListener through notifyThumbClicked with the uri and the bound position, and
 * every change redraws the whole list with notifyDataSetChanged.
 */
package com.vivo.space.imagepicker.picker.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.imagepicker.picker.activity.AbsImagePreviewActivity
import com.vivo.space.imagepicker.picker.databinding.FragmentImageDetailThumbHolderBinding
import com.vivo.space.imagepicker.picker.repository.MediaType
import com.vivo.space.imagepicker.picker.repository.MediaTypeUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import app.device.SystemInfoUtils
import app.image3.NetImageLoader
import app.media4.MediaUtils
import app.picker.PreviewThumbItem
import app.picker.UriSelectListener
import java.util.ArrayList

class PreViewThumbAdapter(var inflater: LayoutInflater, var activity: AbsImagePreviewActivity, private val thumbClickListener: UriSelectListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list = ArrayList<PreviewThumbItem>()

    /**
     * Exposes the backing list itself, so edits made through it change the adapter's data without
     * any notify call.
     */
    val items: MutableList<PreviewThumbItem>
        get() = list

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only the item at position ends up selected: for a list of 3 and position 1, items 0 and 2
     * are cleared and item 1 is set. An out-of-range position such as 5 leaves the flags unchanged
     * but still redraws the list.
     */
    fun setSelectedPosition(position: Int) {
        if (list.size > position) {
            list.forEachIndexed { index, item ->
                item.setSelected(index == position)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Copies the references from items into the backing list, so later changes to the passed
     * ArrayList do not reach the adapter.
     */
    fun setItems(items: ArrayList<PreviewThumbItem>) {
        if (list.isNotEmpty()) {
            list.clear()
        }
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PreViewImageViewHolder
        if (list.isEmpty()) {
            return
        }
        val uri = list[position].getPickedMedia().uri
        NetImageLoader.displayWithOption(activity, MediaUtils.getRealPath(activity, uri), holder.thumbImage, DownloadBaseOption.MAIN_OPTIONS_NORMAL, 0)
        // The listener captures the position and uri at bind time, and the full redraws this
        // adapter triggers rebind them.
        holder.itemView.setOnClickListener { notifyThumbClicked(this, position, uri) }
        if (MediaTypeUtils.getMediaTypeFromUri(activity, uri) == MediaType.VIDEO) {
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = MediaUtils.formatDuration(list[position].getPickedMedia().videoDuration)
        } else {
            holder.duration.visibility = View.GONE
        }
        // There are four frame drawables: night or day mode crossed with the device model check.
        if (LibExtendHelper.isContextNightMode(activity)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                holder.selectBg.setBackgroundResource(R.drawable.iqoo_fragment_thumb_image_bg_night)
            } else {
                holder.selectBg.setBackgroundResource(R.drawable.fragment_thumb_image_bg_night)
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                holder.selectBg.setBackgroundResource(R.drawable.iqoo_fragment_thumb_image_bg)
            } else {
                holder.selectBg.setBackgroundResource(R.drawable.fragment_thumb_image_bg)
            }
        }
        // INVISIBLE rather than GONE keeps the unselected frame taking part in layout.
        holder.selectBg.visibility = if (list[position].isSelected()) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates without a parent and wraps the binding's rootLayout, which the holder requires
        // to be a ConstraintLayout.
        return PreViewImageViewHolder(FragmentImageDetailThumbHolderBinding.inflate(inflater).rootLayout)
    }

    companion object {
        @JvmStatic
        fun notifyThumbClicked(owner: PreViewThumbAdapter, position: Int, uri: Uri) {
            owner.thumbClickListener.onUriSelected(uri, position)
        }
    }
}
