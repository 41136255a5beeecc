/*
 * Fills one search result row from a SearchActivityBean, using the shared function-item layout.
 * The title is set with search highlighting, the subtitle as plain text, and the icon is
 * downloaded with rounded corners and placeholder images. A click listener and theme-dependent
 * text colours are then applied. The view binding is made once in init and reused on every onBind.
 * The companion exposes one shared factory entry that ties this holder to its layout and bean
 * class.
 */
package com.vivo.space.search.searchresult.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.search.R.layout
import com.vivo.space.search.databinding.SpaceSearchFunctionItemBinding
import com.vivo.space.search.searchresult.data.SearchActivityBean
import app.image3.DownloadOption
import app.image3.NetImageLoader

class SearchActivityViewHolder constructor(itemView: View) : SearchResultBaseViewHolder(itemView) {
    private val binding: SpaceSearchFunctionItemBinding
    override fun onBind(position: Int, data: Any) {
        super.onBind(position, data)
        // Data of any other type ends the bind here, before the listener and colours below are
        // set.
        if (data !is SearchActivityBean) {
            return
        }
        val title = binding.functionTitle
        val content = binding.functionContent
        title.text = getHighlightText(data.bannerTitle)
        content.text = data.bannerSubTitle
        val options = DownloadOption()
        // Passes 3 as the radius option; the same default drawable is shown while loading and when
        // the download fails.
        options.setRadio(3)
        options.setFailImage(R.drawable.space_lib_image_default_radius)
        options.setLoadingImage(R.drawable.space_lib_image_default_radius)
        NetImageLoader.displayWithCallback(
            context,
            data.bannerImg,
            binding.functionIcon,
            options
        )
        // A new listener is built on each bind, so after the row is recycled it carries the bean
        // of the current row.
        itemView.setOnClickListener(SearchActivityClickListener(this, data))
        setTextColorByTheme(
            binding.functionTitle,
            R.color.color_000000, R.color.color_e5ffffff
        )
        setTextColorByTheme(content, R.color.color_666666, R.color.color_73ffffff)
    }

    companion object {
        const val DEFAULT_TYPE = 0
        /**
         * Pairs the holder class with the item layout and the bean class it binds; getHolderInfo
         * returns this single instance.
         */
        private val holderInfo = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchActivityViewHolder::class.java,
            layout.space_search_function_item, SearchActivityBean::class.java
        )

        @JvmStatic
        fun getHolderInfo(): SmartRecyclerViewBaseViewHolder.DefaultFactory {
            return holderInfo
        }
    }

    init {
        // bind() looks up the child views of the already inflated item view once, so onBind does
        // no view lookups.
        binding = SpaceSearchFunctionItemBinding.bind(itemView)
    }
}
