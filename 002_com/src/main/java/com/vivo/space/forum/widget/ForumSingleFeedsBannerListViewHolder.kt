/*
 * Binds a paged banner item in the forum feed from a BannerPageData payload and reports banner
 * events. On its first bind, the holder builds a CrossBannerAdapter and a page listener; on later
 * binds it reuses that adapter with new data and restores the saved page. The selected index is
 * written back into the payload's position, so a rebind shows the same page. currentBanner tracks
 * the entry that trackBannerEvent reports, and onExposure reports it as well. The nested factory
 * inflates the layout and names the payload class.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.forum.widget.ForumStaggerBannerListViewHolder.BannerPageData
import com.vivo.space.lib.R.dimen
import app.stats.VivoDataReportUtils
import resource.ResourceHelper

class ForumSingleFeedsBannerListViewHolder(
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView), ExposableHolder {
    private val banner = itemView.findViewById<SimpleBanner>(R.id.banner_vp)!!
    private var bannerAdapter: CrossBannerAdapter? = null
    private var tabData: BannerPageData? = null
    private var currentBanner: ForumMainPageThreadList.DataBean.CrossListDtosBean.CrossListBean? = null
    override fun onBind(position: Int, mResult: Any?) {
        // The large-screen type gets the dp131 height and every other type gets dp80; this runs
        // even when the payload is of the wrong type and the bind returns right after.
        banner.layoutParams.height =  when (ForumScreenHelper.getCurrentScreenType(context)) {
            ForumScreenHelper.ScreenType.L_SCREEN -> {ResourceHelper.getDimensionPixelSize(dimen.dp131, getContext())}
            else -> {ResourceHelper.getDimensionPixelSize(dimen.dp80, getContext())}
        }
        val page = mResult as? BannerPageData ?: return
        tabData = page
        banner.loopEnabled = true

        // Only the first bind of this holder builds the adapter. Later binds, including recycled
        // ones with another page, take the else branch and reuse it.
        if (bannerAdapter == null) {
            val bannerList = page.bannerInfo.getCrossList()
            val adapter = CrossBannerAdapter(this, bannerList, context)
            bannerAdapter = adapter

            banner.adapter = adapter
            // Starts on the page stored in the payload, so a page kept from an earlier bind of the
            // same data is shown again.
            banner.currentItem = page.position
            banner.setOnPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(pos: Int) {
                    // Writing the index back into the shared payload is what lets a later bind
                    // restore this page.
                    tabData?.position = pos
                    currentBanner = page.bannerInfo.getCrossList()[pos]
                    trackBannerEvent(false)
                }
            })
            // Reports the shown page. An empty list leaves currentBanner null, and trackBannerEvent
            // then reports nothing.
            if (page.bannerInfo.getCrossList().isNotEmpty()) {

                currentBanner = page.bannerInfo.getCrossList()[page.position]
                trackBannerEvent(false)

            }
        }else{
            val bannerList = page.bannerInfo.getCrossList()
            bannerAdapter?.updateData(bannerList)
            // The listener is detached while the adapter is refreshed and the page is set, then
            // reattached so that it captures this bind's page.
            banner.onPageChangeListener = null
            banner.updateAdapter(bannerAdapter)
            banner.currentItem = tabData?.position?:0
            // getOrNull gives null for an index out of range, for example position 2 with a
            // two-item list, so no event is reported for it.
            currentBanner = bannerList.getOrNull(tabData?.position ?: 0)
            banner.setOnPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(pos: Int) {
                    tabData?.position = pos
                    currentBanner = page.bannerInfo.getCrossList()[pos]
                    trackBannerEvent(false)
                }
            })

        }
    }

    /**
     * Exposure reports the page currently shown, using the same event as a page selection.
     */
    override fun onExposure() {
        trackBannerEvent(false)
    }

    /**
     * Builds the report from currentBanner's banner info; with no current banner or no info,
     * nothing is sent. A missing tab name or tab id falls back to an empty string, while
     * tab_position and position are turned to text directly, so a null becomes the text null.
     */
    private fun trackBannerEvent(isShow:Boolean){
        val eventId = if(isShow){
            "001|017|01|077"
        }else{
            "001|017|02|077"
        }
        val exposureBannerInfo = currentBanner?.getBannerInfoDto()
        exposureBannerInfo?.apply {
            val params = HashMap<String, String>().also {
                it["statId"] = this.id
                it["url_type"] = this.linkType.toString()
                it["statTitle"] = this.bannerName
                it["style"] = "1"
                it["statPos"] = currentBanner?.position ?: "0"
                val tab = tabData?.tab
                it["tab_name"] = tab?.tabName ?: ""
                it["tab_id"] = tab?.tabId ?: ""
                it["tab_position"] = tab?.tabPosition.toString()
                it["position"] = tabData?.position.toString()
            }
            VivoDataReportUtils.reportEvent(1,eventId, params)
        }
    }

    class ForumSingleFeedsBannerListViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): SmartRecyclerViewBaseViewHolder {
            // Inflated with attach set to false, since the RecyclerView adds the view itself.
            return ForumSingleFeedsBannerListViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.space_forum_home_page_single_banner_list,
                    viewGroup,
                    false
                )
            )
        }

        /**
         * Names BannerPageData as the payload this holder binds.
         */
        override fun getPayloadClass(): Class<*> {
            return BannerPageData::class.java
        }
    }
}
