/*
 * Fills a search result row from a SearchFunctionBean, using the same item layout as the activity
 * row. The title is highlighted, the subtitle is set as plain text, and the icon is downloaded
 * with default placeholder images. The row then gets a SearchFunctionClickListener and theme-based
 * text colours. The binding is created once in init, and the companion holds one shared factory
 * entry linking this holder, its layout and its bean class.
 */
package com.vivo.space.search.searchresult.viewholder

import android.view.View
import android.widget.TextView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.live.fragment.SearchFunctionClickListener
import com.vivo.space.search.R.layout
import com.vivo.space.search.databinding.SpaceSearchFunctionItemBinding
import com.vivo.space.search.searchresult.data.SearchFunctionBean
import app.image3.DownloadOption
import app.image3.NetImageLoader

class SearchFunctionViewHolder constructor(itemView: View) : SearchResultBaseViewHolder(itemView) {
    private val binding: SpaceSearchFunctionItemBinding
    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        // For any other data type the bind stops here, so no listener or colours are applied by
        // this method.
        if (data !is SearchFunctionBean) {
            return
        }
        val title: TextView = binding.functionTitle
        val content: TextView = binding.functionContent
        title.text = getHighlightText(data.bannerTitle)
        content.text = data.bannerSubTitle
        // Unlike the activity row, no radius option is set; only the loading and failure
        // placeholders are given.
        val options = DownloadOption()
        options.setFailImage(R.drawable.space_lib_image_default_radius)
        options.setLoadingImage(R.drawable.space_lib_image_default_radius)
        NetImageLoader.displayWithCallback(
            context,
            data.bannerImg,
            binding.functionIcon,
            options
        )
        // The listener is rebuilt on each bind with this holder and the current bean, so a
        // recycled row reports the right item.
        itemView.setOnClickListener(
            SearchFunctionClickListener(1, this, data)
        )
        setTextColorByTheme(title, R.color.color_000000, R.color.color_e5ffffff)
        setTextColorByTheme(content, R.color.color_666666, R.color.color_73ffffff)
    }

    companion object {
        const val DEFAULT_TYPE = 0
        /**
         * The layout is shared with SearchActivityViewHolder; the bean class tells the two factory
         * entries apart.
         */
        private val holderInfo = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchFunctionViewHolder::class.java,
            layout.space_search_function_item,
            SearchFunctionBean::class.java
        )

        @JvmStatic
        fun getHolderInfo(): SmartRecyclerViewBaseViewHolder.DefaultFactory {
            return holderInfo
        }
    }

    init {
        binding = SpaceSearchFunctionItemBinding.bind(itemView)
    }
}
