package com.vivo.space.forum.activity

import android.view.View
import app.stats.VivoDataReportUtils
import bridge.BridgeCenter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.widget.ForumSingleFeedsBannerViewHolder
import com.vivo.space.utils.CommonStartHelper

/**
 * A cross banner click (single-feeds or stagger row): reports the banner with its tab, then opens
 * the banner's link.
 * style is the banner style that goes into the report (the cross banners report 1 for single and
 * 2 for multi).
 */
class BannerClickListener(
    private val style: Int,
    private val bean: ForumSingleFeedsBannerViewHolder.CrossBannerUIBean,
    private val holder: SmartRecyclerViewBaseViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val banner = bean.getBannerInfo()
        val tabInfo = bean.getTabInfo()
        val map = HashMap<String, String>()
        map["statPos"] = bean.getPosition().toString()
        map["url_type"] = banner.linkType.toString()
        banner.bannerName?.let { map["statTitle"] = it }
        banner.id?.let { map["statId"] = it }
        map["style"] = style.toString()
        map["tab_id"] = tabInfo.tabId
        map["tab_position"] = tabInfo.tabPosition.toString()
        map["tab_name"] = tabInfo.tabName
        VivoDataReportUtils.reportTraceImmediateEvent(2, "001|017|01|077", map)
        BridgeCenter.getBridge()
        CommonStartHelper.startBannerByType(holder.context, banner.linkType, banner.linkUrl)
    }
}
