/*
 * Reports exposure of offline activity entries in a post detail list. The base class supplies the
 * item list and the visible range, and each visible OfflineActivityItem is passed to the
 * ContentReporter rather than returned as report maps.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.detail.core.ContentReporter
import com.vivo.space.forum.normalentity.OfflineActivityItem

class PostDetailOfflineActivityExposure(private val detailCallback: ContentReporter) :
    AbsRecyclerViewExposure() {
    override fun isExposureEnabled(): Boolean {
        return true
    }

    override fun getExposureType(): Int {
        return 1
    }

    /**
     * Items are read only from a MultiTypeAdapter; any other adapter, or none at all, yields null.
     */
    override fun getDataList(recyclerView: RecyclerView?): List<*>? {
        val adapter = recyclerView?.adapter
        if (adapter is MultiTypeAdapter) {
            return adapter.items
        }
        return null
    }

    override fun getReportData(
        diffList: MutableList<*>,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int
    ): MutableList<HashMap<String, String>>? {
        val report = mutableListOf<HashMap<String, String>>()
        if (diffList.isEmpty()) {
            return report
        }

        // An empty list, a negative start or a reversed range returns an empty list without
        // reporting anything.
        if (firstVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition) {
            return report
        }

        if (lastVisiblePosition >= diffList.size) {
            return report
        }

        // The range was checked against the list size above, so indexing cannot go out of bounds;
        // items of any other type are skipped.
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val item = diffList[position]
            when (item) {
                is OfflineActivityItem -> {
                    detailCallback.reportOfflineActivityExposure(item)
                }
            }
        }

        // After forwarding, null is returned, so no report maps go back to the base class.
        return null
    }

    override fun getEventId(): String? {
        return null
    }
}
