/*
 * Reports exposure of service center cards as a RecyclerView scrolls. getExposureList supplies the
 * adapter's items, and buildExposureData reports each card in a given index range straight to
 * ServiceReporter, chosen by card type. It returns null, so no exposure data is handed back.
 * quickViewShown is the only state, and it carries over between calls.
 */
package com.vivo.space.service.centerpage

import androidx.recyclerview.widget.RecyclerView
import app.centerpage.ServiceCenterItemCard
import app.centerpage.ServiceKfCard
import app.centerpage.ServiceRepairCard
import app.exposure.ServiceReporter
import app.home.uibean.NearbyLoadingItem
import app.response.ServiceCenterDataConvert
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.lib.utils.LogUtils

class ServiceCenterExposureHelper(mode: Int = 0) : AbsRecyclerViewExposure() {
    companion object{
        /**
         * Reports a repair exposure with an empty tag when the card is null or holds no cards, and
         * with quickview otherwise.
         */
        fun setQuickViewTag(kfCard: ServiceRepairCard?) {
            if (kfCard == null) ServiceReporter.reportRepairExpose("")
            else ServiceReporter.reportRepairExpose(if (kfCard.getCards().isEmpty()) "" else "quickview")
        }
    }
    /**
     * Set at the first repair card met and never reset, so only that first card goes unreported.
     * Cached passes return before the loop, so they do not use up the skip.
     */
    private var quickViewShown = false
    init {
        visibleRatio = 0.4f
    }
    override fun getOrientation(): Int {
        return 1
    }

    override fun isRealTime(): Boolean {
        return true
    }

    /**
     * Returns null when the view is null or when its adapter is not a MultiTypeAdapter.
     */
    override fun getExposureList(view: RecyclerView?): List<Any>? {
        if (view is RecyclerView) {
            val adapter = view.adapter
            return (adapter as? MultiTypeAdapter)?.items
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildExposureData(list: List<*>?, startPos: Int, endPos: Int): List<HashMap<String, String>>? {
        if (app.response.ServiceCenterDataConvert.isCache) return null
        val result = ArrayList<HashMap<String, String>>()
        if (list == null || list.isEmpty()) return result
        // The range is inclusive, so endPos must be below list.size. With 5 items, startPos 2 and
        // endPos 5 return an empty list.
        if (startPos < 0 || startPos > endPos || endPos >= list.size) return result

        for (i in startPos..endPos) {
            val data = list[i]
            LogUtils.debug("ServiceCenterExposureHelper", "index: $i, data: $data")
            when (data) {
                is ServiceRepairCard -> {
                    // the first repair card exposure is skipped
                    if (quickViewShown) {
                        ServiceReporter.reportRepairExpose(if (data.getCards().isEmpty()) "" else "quickview")
                    }
                    quickViewShown = true
                }
                is NearbyLoadingItem -> {
                    ServiceReporter.reportStoreExpose(data)
                }
                is ServiceKfCard -> {
                    val kfCard = data
                    val headerCard = kfCard.getHeaderCard()
                    ServiceReporter.reportRobotExpose(headerCard?.tagId, kfCard.getSubtitle())
                }
                is ServiceCenterItemCard -> {
                    ServiceReporter.reportModuleExposure(data.getTitle())
                }
            }
        }

        LogUtils.debug("ServiceCenterExposureHelper", "formMap")
        return null
    }

    override fun getExposureTag(): String? {
        return null
    }

    override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
        LogUtils.debug("ServiceCenterExposureHelper", "onScrolled: ")
    }
}
