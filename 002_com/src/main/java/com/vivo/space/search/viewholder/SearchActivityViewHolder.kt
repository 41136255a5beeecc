/*
 * Binds one activity-banner row in the search results. It styles the background and divider by
 * whether the item closes its group and whether the dark theme is on. It then fills the title and
 * subtitle, loads the banner image with rounded corners and attaches a click listener. The
 * companion creator ties this holder to its layout and to SearchActivityItem for the recycler.
 */
package com.vivo.space.search.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.widget.BannerClickListener
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R
import com.vivo.space.search.data.SearchActivityItem
import com.vivo.space.search.databinding.SpaceSearchBannerItemContainerBinding
import imageloader.ImageLoader

class SearchActivityViewHolder(itemView: View) :
    SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {
    private val binding = SpaceSearchBannerItemContainerBinding.bind(itemView)

    /**
     * Read once when the holder is built and passed to ImageLoader as round_big for the image
     * corners.
     */
    private val bannerMargin =
        context.resources.getDimensionPixelOffset(LibR.dimen.dp6)

    override fun bindData(position: Int, data: Any?) {
        // Any other data type returns early, so the view keeps whatever a previous bind put there.
        if (data !is SearchActivityItem) return
        val activityItem = data
        val context = itemView.context

        // The last item gets the footer drawable and a visible spacer with no divider. Other items
        // get a flat color background and a visible divider, and the colors are picked per theme.
        if (activityItem.isLast) {
            if (ThemeUtils.isDarkTheme(context)) {
                binding.containerLayout.setBackgroundResource(R.drawable.space_search_floor_footer_bg_dark)
            } else {
                binding.containerLayout.setBackgroundResource(R.drawable.space_search_floor_footer_bg)
            }
            binding.spaceView.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE
        } else {
            binding.spaceView.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            if (ThemeUtils.isDarkTheme(context)) {
                binding.divider.setBackgroundColor(context.resources.getColor(LibR.color.color_24ffffff))
                binding.containerLayout.setBackgroundResource(LibR.color.color_1e1e1e)
            } else {
                binding.divider.setBackgroundColor(context.resources.getColor(R.color.space_search_color_ccf2f2f2))
                binding.containerLayout.setBackgroundResource(LibR.color.color_ffffff)
            }
        }

        binding.bannerTitleView.text = activityItem.bannerTitle
        binding.bannerDescView.text = activityItem.bannerSubTitle

        ImageLoader.load(
            this.context, activityItem.bannerImg, null, binding.bannerImageView,
            round_big = bannerMargin
        )

        // A new listener is set on every bind, replacing the one from the previous bound item.
        itemView.setOnClickListener(BannerClickListener(3, this, data))
    }


    companion object {
        val viewType: Int = 0
        val creator: SmartRecyclerViewBaseViewHolder.Creator<*> =
            SmartRecyclerViewBaseViewHolder.Creator(
                SearchActivityViewHolder::class.java,
                R.layout.space_search_banner_item_container,
                SearchActivityItem::class.java
            )
    }
}
