/*
 * Keeps the search home fragment in step with its tab strip: selecting a tab stores its index,
 * reports exposure for that tab's hot-search group, then scrolls the page.
 */
package com.vivo.space.search.searchhome

import com.torviria.widget.tabs.internal.VTabLayoutInternal
import app.search.SearchHotProductBean
import search.report.TopicExposureReporter

class SearchHomeTabSelectedListener(private val fragment: SearchHomeFragment) : VTabLayoutInternal.BaseOnTabSelectedListener {

    override fun onTabUnselected(tab: VTabLayoutInternal.Tab?) {

    }

    override fun onTabReselected(tab: VTabLayoutInternal.Tab?) {

    }

    /**
     * currentTab must be set first, because the exposure lookup reads it. The report is skipped
     * when the adapter has no tabs, but the scroll still runs.
     */
    override fun onTabSelected(tab: VTabLayoutInternal.Tab) {
        fragment.currentTab = tab.getPosition()
        if (fragment.adapter.tabs?.isNotEmpty() == true) {
            val bean = fragment.adapter.tabs[fragment.currentTab] as SearchHotProductBean.HotSearchGroup
            TopicExposureReporter.reportTabExposure(bean, fragment.currentTab)
        }
        tab.position.let { SearchHomeFragment.scrollToPage(fragment, it) }
    }
}
