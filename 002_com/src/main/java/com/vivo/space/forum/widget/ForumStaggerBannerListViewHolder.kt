/*
 * Shows a recycler list item holding a banner carousel and reports a stat event for the page being
 * shown. On the first bind it builds a BannerAdapter, restores the page stored in
 * BannerPageData.position and attaches a page listener. Later binds reuse the adapter: they swap
 * in the new list and attach the listener again. The listener writes the selected index back into
 * the bound BannerPageData, so the page comes back on rebind, and it sets selectedBean, which
 * reportStat reads to build its parameters. ViewHolderFactory inflates the item layout and
 * declares BannerPageData as the payload type it handles.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.lib.utils.AccessibilityUtils
import app.stats.VivoDataReportUtils

class ForumStaggerBannerListViewHolder(itemView: View): SmartRecyclerViewBaseViewHolder(itemView),ExposableHolder {
    private val banner: SimpleBanner = itemView.findViewById(R.id.banner_vp)!!
    /**
     * This is the payload bound most recently. Listeners read this field rather than their
     * captured data, so the selected index always lands in the current payload.
     */
    private var bannerData: BannerPageData? = null
    private var adapter: BannerAdapter? = null
    /**
     * Entry of the page in view. reportStat sends nothing while this or its bannerInfoDto is null.
     */
    private var selectedBean: ForumMainPageThreadList.DataBean.CrossListDtosBean.CrossListBean? = null

    override fun onBind(position: Int, data: Any?) {
        // Other payload types are ignored, and the previous binding stays in place.
        if (data !is BannerPageData) return
        bannerData = data
        banner.isAutoSwitch = true
        // A plain delegate is installed only when accessibility is on. Otherwise the banner keeps
        // whatever delegate it already had.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            banner.accessibilityDelegate = View.AccessibilityDelegate()
        }
        if (adapter == null) {
            adapter = BannerAdapter(this, data.bannerInfo.crossList, context)
            banner.adapter = adapter
            // The page is restored before the listener is attached, so this jump does not fire
            // onPageSelected. The first report is made below instead.
            banner.currentItem = data.position
            banner.setOnPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    bannerData?.position = position
                    selectedBean = data.bannerInfo.crossList[position]
                    reportStat(false)
                }
            })
            // Reports the shown page once on the initial bind. The check avoids indexing an empty
            // list.
            if (data.bannerInfo.crossList.isNotEmpty()) {
                selectedBean = data.bannerInfo.crossList[data.position]
                reportStat(false)
            }
        }else {
            adapter?.updateData(data.bannerInfo.crossList)
            // The listener is removed so that resetting the adapter and the current item do not
            // fire onPageSelected and report. It is attached again at the end.
            banner.onPageChangeListener = null
            banner.resetAdapter(adapter)
            banner.currentItem = bannerData?.position ?: 0
            // getOrNull gives null when the stored index is past the new list, for example index 4
            // with 3 items. No report is sent until a page is selected.
            selectedBean = data.bannerInfo.crossList.getOrNull(data.position)
            banner.setOnPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    bannerData?.position = position
                    selectedBean = data.bannerInfo.crossList[position]
                    reportStat(false)
                }
            })
        }
    }

    /**
     * Reports the current page with the same non-selected event code that page changes use.
     */
    override fun reportStatSelected(){
        reportStat(false)
    }

    /**
     * The flag only chooses the event code. Every call shown here passes false.
     */
    private fun reportStat(selected: Boolean){
        val eventValue = if (selected) {
            "001|017|01|077"
        } else {
            "001|017|02|077"
        }
        val beanValue = selectedBean
        val bannerValue = beanValue?.bannerInfoDto ?: return
        val params = HashMap<String, String>()
        //banner定位参数（id/url_type/statTitle/style/statPos）
        params["statId"] = bannerValue.id
        params["url_type"] = "${bannerValue.linkType}"
        params["statTitle"] = bannerValue.bannerName
        params["style"] = "2"
        // A missing position is sent as "0".
        params["statPos"] = beanValue.position ?: "0"
        //外层定位参数（tab_name/tab_id/tab_position）
        params["tab_name"] = bannerData?.tab?.tabName ?: ""
        params["tab_id"] = bannerData?.tab?.tabId ?: ""
        // These values come from string templates, so a missing tab or payload is sent as the text
        // "null", not as an empty string.
        params["tab_position"] = "${bannerData?.tab?.tabPosition}"
        //外层定位参数（position）
        params["position"] = "${bannerData?.position}"
        VivoDataReportUtils.reportEvent(1, eventValue, params)
    }

    class ViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.space_forum_home_page_stagger_banner_list,
                parent, false)
            return ForumStaggerBannerListViewHolder(view)
        }

        override fun getPayloadClass(): Class<*> {
            return BannerPageData::class.java
        }
    }

    /**
     * Bind payload pairing a tab with its banner list. position is changed by the page listener
     * and is read on the next bind to restore the page.
     */
    class BannerPageData(val tab: TabInfo, val bannerInfo: ForumMainPageThreadList.DataBean.CrossListDtosBean) {
        var position: Int = 0
    }
}
