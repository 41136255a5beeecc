/*
 * Reports exposure of extra tip entries in a post detail list. The base class provides the items
 * and the visible positions, and every ThreadExtraItem in that range is handed to the
 * ContentReporter callback instead of being turned into report maps.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.detail.core.ContentReporter
import com.vivo.space.forum.normalentity.ThreadExtraItem

class PostDetailTipsExtraExposure(private val detailCallback: ContentReporter) :
    AbsRecyclerViewExposure() {
    override fun isExposureEnabled(): Boolean {
        return true
    }

    override fun getExposureType(): Int {
        return 1
    }

    /**
     * Only a MultiTypeAdapter's items are used; a missing adapter or one of another type gives
     * null.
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

        // An empty list, a start below zero or a start past the end returns an empty list and
        // reports nothing.
        if (firstVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition) {
            return report
        }

        if (lastVisiblePosition >= diffList.size) {
            return report
        }

        // The end position was bounds-checked above, so this loop stays within the list; items
        // that are not ThreadExtraItem are ignored.
        for (position in firstVisiblePosition..lastVisiblePosition) {
            val item = diffList[position]
            when (item) {
                is ThreadExtraItem -> {
                    detailCallback.reportThreadExtraExposure(item)
                }
            }
        }

        // Null is returned once the items are forwarded, so the base class receives no report
        // maps.
        return null
    }

    override fun getEventId(): String? {
        return null
    }
}
