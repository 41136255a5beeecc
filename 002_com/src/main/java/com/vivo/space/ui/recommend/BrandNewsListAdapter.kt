/*
 * Shows brand news items in a RecyclerView, binding each one to a BaseViewHolder and opening a
 * target when it is tapped. The owning activity hands in the list through setItems. setItems never
 * calls a notify method, so the caller must trigger the refresh. The adapter also acts as Glide's
 * preload model provider and yields one center-cropped image request per position.
 */
package com.vivo.space.ui.recommend

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import app.image3.NetImageLoader
import com.vivo.space.R
import com.vivo.space.databinding.VivospaceBrandNewsListItemBinding
import com.vivo.space.jsonparser.data.BrandNewsItem
import com.vivo.space.lib.utils.glidefk.download.DownloadBaseOption
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.ui.brand.BrandDynamicVideoActivity
import com.vivo.space.utils.CommonStartHelper

class BrandNewsListAdapter(
    private val inflater: LayoutInflater,
    private val activity: BrandNewsListActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<BrandNewsItem> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<BrandNewsItem> = ArrayList()

    fun getItems(): List<BrandNewsItem> = items

    /**
     * Only swaps the reference; the RecyclerView shows the new list only after the caller notifies
     * a change.
     */
    fun setItems(items: List<BrandNewsItem>) {
        this.items = items
    }

    /**
     * Called by Glide's ListPreloader; the single item returned is turned into a request by
     * getPreloadRequestBuilder.
     */
    override fun getPreloadItems(position: Int): List<BrandNewsItem> {
        val item = items[position]
        return if (items.size >= position) listOf(item) else listOf()
    }

    /**
     * Loads the item's image url center-cropped, using the activity as the Glide context.
     */
    override fun getPreloadRequestBuilder(item: BrandNewsItem): RequestBuilder<*>? {
        return Glide.with(activity as Context).load(item.imgUrl).centerCrop()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brandViewHolder = holder as BaseViewHolder
        val item = items[position]
        if (brandViewHolder == null || item == null) {
            return
        }
        holder.itemView.run {
            // Both branches set both the overlay and the background, so a recycled holder never
            // keeps the other theme's resources.
            if (LibExtendHelper.isContextNightMode(activity)) {
                brandViewHolder.icon.setImageResource(R.drawable.vivospace_play_shadow_night_mode)
                brandViewHolder.background.setBackgroundResource(R.color.list_item_bg_night_color)
            } else {
                brandViewHolder.icon.setImageResource(R.drawable.vivospace_play_shadow)
                brandViewHolder.background.setBackgroundResource(com.vivo.ic.dm.R.color.white)
            }
            NetImageLoader.displayWithOption(
                activity,
                item.imgUrl,
                brandViewHolder.cover,
                DownloadBaseOption.MAIN_OPTIONS_NORMAL,
                0)
            // Overwritten on every bind, so a recycled row never keeps an earlier item's url.
            brandViewHolder.container.tag = item.imgUrl

            brandViewHolder.title.text = item.title
            // Cleared first because holders are reused, and the branches below set text only when
            // they have a value. For example, a non-video item with visitCount "0" keeps this
            // empty text.
            brandViewHolder.visitCount.text = ""

            if (item.isVideoBrand) {
                brandViewHolder.container.visibility = View.VISIBLE
                brandViewHolder.tag.setText(R.string.vivospace_video_brand_brand_tag)
                // Shows the duration only when videoData exists and videoTime is non-empty;
                // otherwise the cleared text stays.
                if (item.videoData != null && item.videoData.videoTime?.isNotEmpty() == true) {
                    brandViewHolder.visitCount.text = item.videoData.videoTime
                }
            } else {
                brandViewHolder.container.visibility = View.GONE
                brandViewHolder.tag.text = item.brandTag
                if (item.visitCount != "0") {
                    brandViewHolder.visitCount.text = item.visitCount
                }
            }
            // A new listener is made on each bind and captures the current item, so a recycled row
            // opens the item it now shows.
            setOnClickListener(ItemClickListener(item, activity))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VivospaceBrandNewsListItemBinding.inflate(inflater)
        // The binding's root is a RoundConstraintLayout, which is the type BaseViewHolder's
        // constructor takes.
        val holder = BaseViewHolder(binding.rootView)
        return holder
    }

    /**
     * Items with videoData open BrandDynamicVideoActivity with url, cover, title and size extras.
     * All other items go through CommonStartHelper.startBanner2 with the target url and type.
     */
    private class ItemClickListener(
        private val mItem: BrandNewsItem,
        private val mContext: BrandNewsListActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (mItem.videoData != null) {
                // This mutates the shared item object, so the cookies value stays on it after the
                // click.
                mItem.videoData.cookies = "brandnewslist"
                val intent = Intent(mContext, BrandDynamicVideoActivity::class.java)
                intent.putExtra(
                    "BrandDynamicVideoUrl", mItem.targetUrl)
                intent.putExtra(
                    "BrandDynamicVideoCoverUrl", mItem.imgUrl)
                intent.putExtra(
                    "BrandDynamicVideoTitle", mItem.videoData.title)
                intent.putExtra(
                    "BrandDynamicVideoTotalSize",
                    mItem.videoData.videoSize)
                mContext.startActivity(intent)
            } else {
                // This is the else branch, so mItem.videoData is null here and null is what gets
                // passed.
                CommonStartHelper.startBanner2(
                    mContext,
                    mItem.targetUrl,
                    mItem.targetType,
                    false,
                    mItem.videoData,
                    null)
            }
        }
    }
}
