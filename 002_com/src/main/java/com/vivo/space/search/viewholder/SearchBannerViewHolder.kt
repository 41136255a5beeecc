/*
 * Shows a search banner in one of three ImageViews, picked by the screen type from DisplayUtils,
 * and opens its link on tap. Type 1 uses bannerImg in a view whose height is scaled from the
 * screen width; other types use foldBannerImg. Every tap path ends in openBannerAndReport, which
 * marks the jump, opens bannerLinkURL and reports the click with keyword, title, content, request
 * id and source fields.
 */
package com.vivo.space.search.viewholder

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R as LibR
import com.vivo.space.search.R
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.data.SearchBannerItem
import com.vivo.space.search.databinding.SpaceSearchAtomBannerViewBinding
import com.vivo.space.utils.JumpUtils
import device.DeviceUtils as DisplayUtils
import imageloader.ImageLoader
import app.stats.VivoDataReportUtils
import searchstate.RequestIdHelper
import app.dimen.ResourceUtils
import stat.SearchStatHelper
import java.util.HashMap

class SearchBannerViewHolder(view: View) : SearchBaseSmartRecyclerViewBaseViewHolder(view) {
    companion object {
        /**
         * Factory pairing this holder and the banner layout with SearchBannerItem data.
         */
        private val TYPE_INFO = SmartRecyclerViewBaseViewHolder.DefaultFactory(
            SearchBannerViewHolder::class.java,
            R.layout.space_search_atom_banner_view, SearchBannerItem::class.java
        )

        /**
         * The three handlers behave the same: each casts the item and opens and reports it.
         * Callers pass only items that bindData has already type-checked.
         */
        @JvmStatic
        fun handleBannerClick(holder: SearchBannerViewHolder, item: Any?) {
            holder.openBannerAndReport (item as SearchBannerItem)
        }

        @JvmStatic
        fun handleBannerTap(holder: SearchBannerViewHolder, item: Any?) {
            holder.openBannerAndReport(item as SearchBannerItem)
        }

        @JvmStatic
        fun handleBannerPress(holder: SearchBannerViewHolder, item: Any?) {
            holder.openBannerAndReport(item as SearchBannerItem)
        }

        @JvmStatic
        fun getTypeInfo() = TYPE_INFO
    }

    private val binding = SpaceSearchAtomBannerViewBinding.bind(itemView)

    /**
     * The jump is marked and the link opened before the report, whose type field is the banner
     * type as text.
     */
    private fun openBannerAndReport(data: SearchBannerItem) {
        SearchStatHelper.markJump()
        JumpUtils.openUrl(getContext(), data.bannerLinkURL, null as Parcelable?)
        val reportParams = HashMap<String, String>()
        reportParams["keyword"] = RequestIdHelper.getInstance().getKeyword()
        reportParams["name"] = data.bannerTitle
        reportParams["content"] = data.reportContent
        reportParams["reqid"] = RequestIdHelper.getRequestId()
        reportParams["source"] = RequestIdHelper.getInstance().getSource().toString()
        reportParams["type"] = data.bannerType.toString()
        reportParams["source_type"] = SearchSourceHelper.getSourceType()
        VivoDataReportUtils.reportEvent(
            1,
            "032|008|01|077",
            reportParams
        )
    }

    /**
     * Items that are not SearchBannerItem are ignored; the screen type decides which image view is
     * shown.
     */
    override fun bindData(position: Int, item: Any?) {
        if (item !is SearchBannerItem) return
        val orientation = DisplayUtils.getScreenType(itemView.context)
        val binding = binding
        // Reset visibility for all image views
        binding.bannerImageOne.visibility = View.GONE
        binding.bannerImageTwo.visibility = View.GONE
        binding.bannerImageThree.visibility = View.GONE

        // Set scale type
        binding. bannerImageOne.scaleType = ImageView.ScaleType.FIT_XY
        binding.bannerImageTwo.scaleType = ImageView.ScaleType.FIT_XY
        binding.bannerImageThree.scaleType = ImageView.ScaleType.FIT_XY

        // Type 1 shows bannerImageOne with bannerImg; type 2 and any other value show
        // bannerImageTwo or bannerImageThree with foldBannerImg.
        when (orientation) {
            1 -> {
                binding. bannerImageOne.visibility = View.VISIBLE
                // Height follows a fixed ratio of the usable screen width
                binding. bannerImageOne.layoutParams.apply {
                    // Height is (screen width − 2 × 16dp) × 0.36627907, truncated. Example: 1080
                    // px wide at 48 px per 16dp gives 984 × 0.36627907 ≈ 360 px.
                    height = ((DisplayUtils.getScreenWidth(getContext()) - ResourceUtils.getDimensionPixelSize(
                        LibR.dimen.dp16, itemView.context
                    ) * 2) * 0.36627907f).toInt()
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                ImageLoader.loadImage(getContext(), binding.bannerImageOne, item.bannerImg)
            }

            2 -> {
                binding.bannerImageTwo.visibility = View.VISIBLE
                ImageLoader.loadImage(getContext(), binding.bannerImageTwo, item.foldBannerImg)
            }

            else -> {
                binding.bannerImageThree.visibility = View.VISIBLE
                ImageLoader.loadImage(getContext(), binding.bannerImageThree, item.foldBannerImg)
            }
        }
        // Listeners are set on all three views, hidden ones included, and each captures the
        // current item.
        binding. bannerImageOne.setOnClickListener {
            handleBannerClick(this, item)
        }
        binding. bannerImageThree.setOnClickListener {
            handleBannerTap(this, item)
        }
        binding. bannerImageTwo.setOnClickListener {
            handleBannerPress(this, item)
        }
    }
}
