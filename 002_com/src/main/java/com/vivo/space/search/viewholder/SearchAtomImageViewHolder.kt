/*
 * Shows one activity banner in search results and opens its link on tap. bindData hides all three
 * banner image views, then shows one of them according to the screen type from DisplayUtils. Type
 * 1 shows the first view, sizes its height from the screen width and loads activityImageUrl; type
 * 2 shows the third view, and any other value shows the second, both loading foldActivityImageUrl.
 * Every view gets the same click handler, which marks a jump, opens activityLinkUrl and reports an
 * event built from RequestIdHelper's keyword, request id and source.
 */
package com.vivo.space.search.viewholder

import android.view.View
import android.widget.ImageView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R
import com.vivo.space.search.R as SearchR
import com.vivo.space.search.SearchSourceHelper
import com.vivo.space.search.data.AtomBannerModel
import com.vivo.space.search.databinding.SpaceSearchAtomBannerViewBinding
import com.vivo.space.utils.JumpUtils
import searchstat.SearchStatHelper
import app.stats.VivoDataReportUtils
import imageloader.ImageLoader
import app.dimen.ResourceUtils
import device.DeviceUtils as DisplayUtils
import searchstate.RequestIdHelper

class SearchAtomImageViewHolder(itemView: View) : SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {
    companion object{
        /**
         * One shared instance, returned by getHolderInfo, that ties the holder class to its layout
         * and to AtomBannerModel.
         */
        private val holderInfo = SmartRecyclerViewBaseViewHolder.HolderInfo(
            SearchAtomImageViewHolder::class.java,
            SearchR.layout.space_search_atom_banner_view,
            AtomBannerModel::class.java
        )

        @JvmStatic
        fun getHolderInfo(): SmartRecyclerViewBaseViewHolder.HolderInfo {
            return holderInfo
        }
    }

    /**
     * Bound once from itemView and reused across binds.
     */
    private val binding = SpaceSearchAtomBannerViewBinding.bind(itemView)

    override fun bindData(position: Int, data: Any?) {
        // Data of any other type returns before any view is touched, so the views keep their
        // previous state.
        if (data !is AtomBannerModel) {
            return
        }
        val model = data
        val germanyOnePlusState = DisplayUtils.getScreenType(itemView.context)
        binding.apply {
            // Hiding all three first clears whichever view an earlier bind of this recycled holder
            // left visible.
            bannerImageOne.visibility = View.GONE
            bannerImageTwo.visibility = View.GONE
            bannerImageThree.visibility = View.GONE
            bannerImageOne.scaleType = ImageView.ScaleType.FIT_XY
            bannerImageTwo.scaleType = ImageView.ScaleType.FIT_XY
            bannerImageThree.scaleType = ImageView.ScaleType.FIT_XY
            // Only one banner view is shown, chosen by the screen type
            when (germanyOnePlusState) {
                1 -> {
                    bannerImageOne.visibility = View.VISIBLE
                    val params = bannerImageOne.layoutParams
                    // Available width is the screen width minus twice the dp16 dimension.
                    val w = (DisplayUtils.getScreenWidth(context) - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, itemView.context) * 2).toFloat()
                    // Height follows the width at a fixed banner ratio
                    params.height = (w * 0.36627907f).toInt()
                    // -1 is MATCH_PARENT, so the width fills the parent. Only this view's layout
                    // params are changed; the other two keep their layout values.
                    params.width = -1
                    ImageLoader.loadImage(context, bannerImageOne, model.activityImageUrl)
                }
                2 -> {
                    bannerImageThree.visibility = View.VISIBLE
                    ImageLoader.loadImage(context, bannerImageThree, model.foldActivityImageUrl)
                }
                else -> {
                    bannerImageTwo.visibility = View.VISIBLE
                    ImageLoader.loadImage(context, bannerImageTwo, model.foldActivityImageUrl)
                }
            }

            // All three views get the listener, though only one is visible at a time.
            bannerImageOne.setOnClickListener {
                handleBannerClick(model)
            }
            bannerImageTwo.setOnClickListener {
                handleBannerClick(model)
            }
            bannerImageThree.setOnClickListener {
                handleBannerClick(model)
            }
        }
    }

    /**
     * markJump runs before the link opens, and the report is sent after jumpToUrl returns. Its
     * spuid field holds activityLinkUrl, and its type is always "2".
     */
    private fun handleBannerClick(model: AtomBannerModel) {
        SearchStatHelper.markJump()
        JumpUtils.jumpToUrl(context, model.activityLinkUrl)
        val map = HashMap<String, String?>()
        map["spuid"] = model.activityLinkUrl
        map["keyword"] = RequestIdHelper.getInstance().getKeyword()
        map["source_type"] = SearchSourceHelper.getSourceType()
        map["activity_name"] = model.activityName
        map["reqid"] = RequestIdHelper.getInstance().getSearchReqId()
        map["source"] = RequestIdHelper.getInstance().getSource()
        map["type"] = "2"
        VivoDataReportUtils.reportEvent(1, "032|007|01|077", map)
    }
}
