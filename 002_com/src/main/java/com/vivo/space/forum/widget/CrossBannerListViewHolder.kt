/*
 * Shows a paging carousel of cross-list entries in a RecyclerView row and reports banner
 * statistics for the entry on screen. onBind builds a CrossBannerAdapter on the first bind and
 * reuses it on later binds, where it restores the page index stored in the bound
 * CrossBannerUiBean. Each page change stores the new index in uiBean and the matching entry in
 * crossListBean, then reports with isExpo false. onAction reports the same way, and the
 * companion's onBannerClicked reports with isExpo true. Nothing is reported unless canReportBanner
 * returns true, and isMulti chooses which banner of the entry is reported.
 */
package com.vivo.space.forum.widget

import android.view.View
import com.vivo.space.component.adapter.OnPageChangeAdapter
import com.vivo.space.component.widget.banner.SimpleBanner
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean
import com.vivo.space.lib.utils.TalkBackUtils
import app.stats.VivoDataReportUtils

open class CrossBannerListViewHolder(
    private val canReportBanner: () -> Boolean,
    private val isMulti: Boolean,
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView), ActionListener, AutoPlayHolder {

    protected var banner: SimpleBanner = itemView.findViewById(R.id.banner_vp)!!
        private set
    /**
     * Last bound bean; its mutable position carries the selected page across rebinds of this
     * holder.
     */
    private var uiBean: CrossBannerUiBean? = null

    /**
     * Null only before the first successful bind, which is what selects the create path over the
     * reuse path in onBind.
     */
    private var bannerAdapter: CrossBannerAdapter? = null
    /**
     * Entry currently on screen, the source of every reported field; null makes reportBannerStat
     * return without reporting.
     */
    private var crossListBean: ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean? =
        null

    override fun onBind(position: Int, bean: Any?) {
        // A bean of another type ends the bind and leaves the previous state in place.
        val itemBean = (bean as? CrossBannerUiBean) ?: return
        uiBean = itemBean

        // A null list ends the bind after uiBean is already replaced, so the banner keeps the old
        // data.
        val list = itemBean.crossDtosBean.crossList ?: return

        banner.setAutoPlay(true)
        if (TalkBackUtils.isAccessibilitySupported()) {
            banner.accessibilityDelegate = View.AccessibilityDelegate()
        }

        val cacheAdapter = bannerAdapter
        if (cacheAdapter == null) {

            bannerAdapter = CrossBannerAdapter(
                list,
                this,
                context
            )
            banner.updateBannerData(bannerAdapter)
            // The listener captures this bind's list and indexes it with the page the banner
            // reports.
            banner.setPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    uiBean?.position = position
                    crossListBean = list[position]
                    reportBannerStat(false)
                }
            })
            // The first page is reported on creation, but an empty list sets the adapter without
            // any report.
            if (list.isNotEmpty()) {
                crossListBean = list[0]
                reportBannerStat(false)
            }
        } else {
            cacheAdapter.setItems(list)
            // The listener is cleared before new data and the saved position are applied, so any
            // page change raised meanwhile reaches no listener and is not reported.
            banner.setPageChangeListener(null)
            banner.setBannerData(cacheAdapter)
            banner.setCurrentPosition(uiBean?.position ?: 0)
            // getOrNull covers a list that shrank: a saved position of 3 with 2 entries leaves
            // crossListBean null, so later reports are skipped until a page is selected.
            crossListBean = list.getOrNull(uiBean?.position ?: 0)
            banner.setPageChangeListener(object : OnPageChangeAdapter() {
                override fun onPageSelected(position: Int) {
                    uiBean?.position = position
                    crossListBean = list[position]
                    reportBannerStat(false)
                }
            })
        }
    }

    /**
     * isExpo true sends event type 2 with the first key of the pair, and false sends type 1 with
     * the second. sourceType 4 or 5 and 13 or 14 pick the two pairs, and any other value sends an
     * empty key.
     */
    internal fun reportBannerStat(isExpo: Boolean) {
        if (canReportBanner() == false){
            return
        }
        val sourceType = uiBean?.sourceType
        val key = when (sourceType) {
            5,4 -> if (isExpo) "001|017|01|077" else "001|017|02|077"
            13,14 -> if (isExpo) "247|006|01|077" else "247|006|02|077"
            else -> ""
        }
        // tabInfo is non-null in the bean, so this only skips when nothing has been bound yet.
        uiBean?.tabInfo?.let { tabInfo ->
            val bannerData = if (isMulti) {
                crossListBean?.bannerInfoDtoTwo
            } else {
                crossListBean?.bannerInfoDtoOne
            } ?: return
            val map = HashMap<String, String?>()
            map["statId"] = bannerData.id
            map["url_type"] = bannerData.linkType.toString()
            map["statTitle"] = bannerData.bannerName
            map["style"] = if (isMulti) "2" else "1"
            map["statPos"] = crossListBean?.position ?: "0"
            map["tab_name"] = tabInfo.tabName
            map["tab_id"] = tabInfo.tabId
            map["tab_position"] = tabInfo.tabPosition.toString()
            // uiBean is non-null inside this block, so this is the saved page index, for example
            // "2".
            map["position"] = uiBean?.position.toString()
            map["page_id"] = uiBean?.pageId ?: ""
            map["speacial_id"] = uiBean?.subTabId ?: ""
            VivoDataReportUtils.reportTraceImmediateEvent(
                if (isExpo) 2 else 1,
                key,
                map
            )
        }
    }

    /**
     * Handles the action as a plain report with isExpo false.
     */
    override fun onAction() {
        reportBannerStat(false)
    }

    /**
     * Turns autoplay back on for the carousel.
     */
    override fun startPlay() {
        banner.setAutoPlay(true)
    }

    companion object {
        /** Multi rows show (and report) the second banner of each entry. */
        @JvmStatic
        fun isShowSecondBanner(holder: CrossBannerListViewHolder): Boolean = holder.isMulti

        /** A banner was tapped (after it opened): reported with the other key of the pair. */
        @JvmStatic
        fun onBannerClicked(holder: CrossBannerListViewHolder) = holder.reportBannerStat(true)
    }

    /**
     * The position starts at 0 and is written by the page listener, then read again when the
     * holder rebinds the same bean.
     */
    class CrossBannerUiBean(
        val tabInfo: TabInfo,
        val crossDtosBean: ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean,
        val sourceType: Int,
        val pageId: String,
        val subTabId: String
    ) {
        var position: Int = 0
    }
}
