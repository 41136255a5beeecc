/*
 * Reports exposure events for recommendation cards in a vertical staggered grid. getExposureList
 * exposes the MultiTypeAdapter's items, and buildExposureData walks an inclusive start..end index
 * range over them. Each VPickRecDto found is recorded in VPickExposureRecorder and reported at
 * once, rather than returned as a batch.
 */
package com.vivo.space.ui.vpick.rec

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsStaggerRecyclerViewExposure
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.BaseNotificationHelper
import app.stats.VivoDataReportUtils

class VPickRecListExposure : AbsStaggerRecyclerViewExposure() {

    private val logTag = "VpickShowPostListExposure"

    override fun getExposureTag(): String? {
        return null
    }

    override fun buildExposureData(
        list: List<*>,
        start: Int,
        end: Int
    ): MutableList<HashMap<String, String>>? {
        val eventMapList = ArrayList<HashMap<String, String>>()
        // An invalid range yields an empty list; for example, start 0 and end 3 on a three-item
        // list fail end >= size.
        if (list.isEmpty() || start < 0 || start > end || end >= list.size) {
            return eventMapList
        }
        var index = start
        while (index <= end) {
            val it = list.get(index)
            // Items of other types are skipped, but the index still advances, so statPos stays the
            // adapter position.
            if (it is VPickRecDto) {
                val item = it
                val data = item.content
                val map = HashMap<String, String>()
                val order = item.floorPos
                map["order"] = "" + order
                val sourceId = data.sourceId ?: ""
                val statPos = index
                map["statId"] = sourceId
                VPickExposureRecorder.record(sourceId)
                map["statPos"] = statPos.toString()
                // A content source of 2 maps to type "38"; every other source maps to "2".
                map["type"] =
                    if (item.content.source == 2) {
                        "38"
                    } else {
                        "2"
                    }
                map["push_id"] = BaseNotificationHelper.channelName
                // Each card is sent as its own immediate event, so the null returned below carries
                // no events.
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1, "017|001|02|077", map
                )
                LogUtils.d(logTag, "index = $index")
            }
            if (index == end) {
                break
            }
            index++
        }

        return null
    }

    override fun getExposureList(view: RecyclerView?): List<*>? {
        // This yields null when there is no view or the adapter isn't a MultiTypeAdapter.
        return (view?.adapter as? MultiTypeAdapter)?.items
    }

    override fun isRealTime(): Boolean {
        return true
    }

    override fun getOrientation(): Int {
        return StaggeredGridLayoutManager.VERTICAL
    }


}
