/*
 * Reports exposure of the "more related content" entries at the bottom of a post detail page.
 * Within the visible index range handed in by the base exposure class, each MoreRelateContentDto
 * is reported immediately. The report carries the activity's tid and the entry's relateTitle as
 * the button value, and other item types are skipped. Items come from the list's MultiTypeAdapter.
 */
package com.vivo.space.forum.vote

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.common.bean.MoreRelateContentDto
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import app.stats.VivoDataReportUtils

/**
 * 帖子详情-底部相关内容更多曝光
 */
class PostDetailRelateMoreExposure(private val activity: ForumPostDetailListActivity) :
    AbsRecyclerViewExposure() {

    override fun buildExposureData(
        items: List<*>, firstVisible: Int, lastVisible: Int
    ): MutableList<HashMap<String, String>>? {
        val exposureDataList = mutableListOf<HashMap<String, String>>()
        if (items.isNotEmpty()) {
            // A bad range, such as first 3 and last 1, skips reporting and falls through to return
            // the empty list.
            if (firstVisible >= 0 && firstVisible <= lastVisible && lastVisible < items.size) {
                for (index in firstVisible..lastVisible) {
                    val item = items[index]
                    if (item !is MoreRelateContentDto)
                        continue

                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1, "009|031|02|077", hashMapOf(
                            "tid" to activity.tid,
                            "button" to item.relateTitle
                        )
                    )

                }
                // Null follows any valid range, even when no item matched, since reporting already
                // happened inside the loop.
                return null
            }
        }
        return exposureDataList
    }

    override fun getExposureList(view: RecyclerView?): List<*>? {
        return view?.adapter.let { it as? MultiTypeAdapter }?.items
    }

    override fun getOrientation(): Int {
        return OrientationHelper.VERTICAL
    }

    override fun isRealTime(): Boolean {
        return true
    }


    override fun getExposureTag(): String? {
        return null
    }
}
