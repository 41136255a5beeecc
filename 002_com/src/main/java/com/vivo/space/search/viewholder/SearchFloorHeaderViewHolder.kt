/*
 * Binds the header row of each search-result floor. onBindData first restores defaults: the title
 * from titleType, a visible bottom line, and a focusable, accessible title layout. A branch for
 * the item's titleType then sets the more view, top spacer, bottom line, background, height and
 * accessibility. After the branch it sets the click listener and hides the top spacer on the first
 * row. Holders are recycled, so each bind must reset this state. setHeaderHeight writes the height
 * in pixels into the existing layout params, and the companion Factory pairs this holder with its
 * layout and SearchFloorHeaderItem.
 */
package com.vivo.space.search.viewholder

import android.text.TextUtils
import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.search.R
import com.vivo.space.search.constants.SearchHeaderConstantUtil
import com.vivo.space.search.data.SearchFloorHeaderItem
import com.vivo.space.search.databinding.SpaceSearchFloorTitleLayoutBinding
import device.DeviceUtils as DensityUtils
import com.vivo.space.lib.R as LibR

/**
 * 每个楼层的 header
 */
class SearchFloorHeaderViewHolder(itemView: View) :
    SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {

    /**
     * Binding created once from itemView and reused on every bind of this holder.
     */
    private val binding = SpaceSearchFloorTitleLayoutBinding.bind(itemView)

    override fun onBindData(position: Int, data: Any?) {
        // Any other data type returns at once, leaving the views exactly as the previous bind left
        // them.
        if (data !is SearchFloorHeaderItem) return
        data.apply {
            // The default title comes from the type; type 1 may replace it with titleName below.
            binding.titleView.text = SearchHeaderConstantUtil.getTitleName(titleType)
            // These defaults are reset on every bind so that a recycled holder last bound as type
            // 2 or 3 (line hidden, focus and accessibility off) does not carry that state over.
            binding.bottomLine.visibility = View.VISIBLE
            binding.titleLayout.isFocusable = true
            binding.titleLayout.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            // Only the types listed here get a branch; any other value keeps the defaults above,
            // and the more view, spacer, background and height keep whatever they were last set
            // to.
            when (titleType) {
                // Type 1: a titleName that is not empty overrides the default title, the more view
                // and spacer show, the bottom line hides, and the height is 42dp.
                1 -> {
                    // 标题
                    if (!TextUtils.isEmpty(titleName)) {
                        binding.titleView.text = titleName
                    }
                    // 更多 showMore
                    binding.moreView.visibility = View.VISIBLE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.GONE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    setHeaderHeight(42f)
                }

                // Types 3 and 2 share one plain large-title style: no more view, spacer or line, a
                // solid background color chosen by theme, 40dp, and the layout removed from
                // TalkBack focus.
                3 -> {
                    binding.moreView.visibility = View.GONE
                    binding.spaceBetween.visibility = View.GONE
                    binding.bottomLine.visibility = View.GONE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(LibR.color.color_1e1e1e)
                    } else {
                        binding.titleLayout.setBgResource(LibR.color.white)
                    }
                    // 大标题 高度
                    setHeaderHeight(40f)
                    // 屏蔽 talkback 不朗读
                    binding.titleLayout.isFocusable = false
                    binding.titleLayout.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                2 -> {
                    binding.moreView.visibility = View.GONE
                    binding.spaceBetween.visibility = View.GONE
                    binding.bottomLine.visibility = View.GONE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(LibR.color.color_1e1e1e)
                    } else {
                        binding.titleLayout.setBgResource(LibR.color.white)
                    }
                    // 大标题 高度
                    setHeaderHeight(40f)
                    // 屏蔽 talkback 不朗读
                    binding.titleLayout.isFocusable = false
                    binding.titleLayout.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }

                // Types 4 and 8 show the spacer and bottom line but never the more view, with the
                // themed drawable background and a height of 46dp.
                4 -> {
                    // 更多 showMore
                    binding.moreView.visibility = View.GONE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.VISIBLE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    // 大标题 高度
                    setHeaderHeight(46f)
                }

                8 -> {
                    // 更多 showMore
                    binding.moreView.visibility = View.GONE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.VISIBLE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    // 大标题 高度
                    setHeaderHeight(46f)
                }

                // For these types the more view follows the item's isNeedShowMore flag; spacer,
                // line, themed background and 46dp are fixed.
                5, 6, 7, 9, 10 -> {
                    // 更多 showMore
                    binding.moreView.visibility = if (data.isNeedShowMore) View.VISIBLE else View.GONE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.VISIBLE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    // 大标题 高度
                    setHeaderHeight(46f)
                }

                6 -> {
                    binding.moreView.visibility = if (data.isNeedShowMore) View.VISIBLE else View.GONE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.VISIBLE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    // 大标题 高度
                    setHeaderHeight(46f)
                }

                7 -> {
                    binding.moreView.visibility = if (data.isNeedShowMore) View.VISIBLE else View.GONE
                    binding.spaceBetween.visibility = View.VISIBLE
                    binding.bottomLine.visibility = View.VISIBLE
                    // 背景
                    if (ThemeUtils.isNightMode(context)) {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg_dark)
                    } else {
                        binding.titleLayout.setBgResource(R.drawable.space_search_floor_header_bg)
                    }
                    // 大标题 高度
                    setHeaderHeight(46f)
                }
            }

            // A new listener holding this holder and the current item is set on every bind, for
            // every type, including types hidden from accessibility.
            binding.titleLayout.setOnClickListener(FloorHeaderClickListener(this@SearchFloorHeaderViewHolder, data))
            // 第一个楼层不显示顶部间隔
            if (position == 0 && binding.spaceBetween.visibility == View.VISIBLE) {
                binding.spaceBetween.visibility = View.GONE
            }
        }
    }

    /**
     * Takes the height in dp and converts it with DensityUtils.dp2px; it mutates the current
     * layout params in place rather than calling setLayoutParams.
     */
    private fun setHeaderHeight(height: Float) {
        binding.titleLayout.layoutParams.height = DensityUtils.dp2px(context, height)
    }

    companion object {
        const val type = 0
        /**
         * Pairs this holder class with its layout resource and SearchFloorHeaderItem, the item
         * class it binds.
         */
        val viewType = SmartRecyclerViewBaseViewHolder.Factory(
            SearchFloorHeaderViewHolder::class.java,
            R.layout.space_search_floor_title_layout,
            SearchFloorHeaderItem::class.java
        )
    }
}
