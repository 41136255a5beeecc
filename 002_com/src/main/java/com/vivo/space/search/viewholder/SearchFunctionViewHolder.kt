/*
 * Binds one function-list entry: title, subtitle and image from a SearchFunctionItem, plus a click
 * listener holding the item. The isLast flag picks the row style. A last row closes the group with
 * a footer background and a bottom spacer. Any other row sits mid-group with a divider and a flat
 * background color. Each style has day and night variants.
 */
package com.vivo.space.search.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R
import com.vivo.space.search.data.SearchFunctionItem
import com.vivo.space.search.databinding.SpaceSearchBannerItemContainerBinding
import imageloader.ImageLoader
import com.vivo.space.lib.R as LibR

class SearchFunctionViewHolder(itemView: View) : SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Image padding read once from the dp6 dimension when the holder is created, then passed to
     * every image load.
     */
    private
    val imagePadding = getViewContext().resources.getDimensionPixelOffset(LibR.dimen.dp6)

    private
    val binding = SpaceSearchBannerItemContainerBinding.bind(itemView)

    override fun onBindData(position: Int, data: Any?) {
        if (data !is SearchFunctionItem) return
        val isLast = data.isLast
        // The last row gets the footer drawable, the spacer shown and the divider hidden; other
        // rows get the reverse. Both paths set every view, so a recycled holder carries nothing
        // over.
        if (isLast) {
            if (ThemeUtils.isNightMode(context)) {
                binding.containerLayout.setBackgroundResource(R.drawable.space_search_floor_footer_bg_dark)
            } else {
                binding.containerLayout.setBackgroundResource(R.drawable.space_search_floor_footer_bg)
            }
            binding.spaceView.visibility = View.VISIBLE
            binding.divider.visibility = View.GONE
        } else {
            binding.spaceView.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            // Mid-group rows set the divider and background colors by theme.
            if (ThemeUtils.isNightMode(context)) {
                binding.divider.setBackgroundColor(context.resources.getColor(LibR.color.color_24ffffff))
                binding.containerLayout.setBackgroundResource(LibR.color.color_1e1e1e)
            } else {
                binding.divider.setBackgroundColor(
                    context.resources.getColor(R.color.space_search_color_ccf2f2f2)
                )
                binding.containerLayout.setBackgroundResource(LibR.color.color_ffffff)
            }
        }

        binding.bannerTitleView.text = data.bannerTitle
        binding.bannerDescView.text = data.bannerSubTitle

        // Loads bannerImg into the image view, with null for the third argument and the padding
        // read above.
        ImageLoader
            .loadImage(getViewContext(), data.bannerImg, null, binding.bannerImageView, padding = imagePadding)

        // A new listener is set on each bind, holding this holder and the current item.
        itemView.setOnClickListener(FunctionClickListener(this, data))
    }

    companion object {
        const val type = 0
        val viewType = SmartRecyclerViewBaseViewHolder.Factory(
            SearchFunctionViewHolder::class.java,
            R.layout.space_search_banner_item_container,
            SearchFunctionItem::class.java
        )
    }
}
