/*
 * Reports exposure of recommended related posts at the bottom of a post detail page. The base
 * exposure class hands in the adapter items and the visible index range. Each RelatePostItem in
 * that range is reported at once with its position, its own tid, and the host activity's tid and
 * page source. getExposureList reads the items from a MultiTypeAdapter, and the other overrides
 * return a vertical orientation, real-time mode and no tag.
 */
package com.vivo.space.forum.vote

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder.RelatePostItem
import app.stats.VivoDataReportUtils

/**
 * 帖子详情-底部内容推荐曝光
 */
class PostDetailRelateDetailExposure(private val activity: ForumPostDetailListActivity) :
    AbsRecyclerViewExposure() {

    override fun buildExposureData(
        items: List<*>, firstVisible: Int, lastVisible: Int
    ): MutableList<HashMap<String, String>>? {
        val exposureDataList = mutableListOf<HashMap<String, String>>()
        if (items.isNotEmpty()) {
            // A range is walked only if it starts at zero or later, is not reversed and ends
            // inside the list. With 6 items, first 2 and last 5 pass, but last 6 fails and the
            // empty list below is returned.
            if (firstVisible >= 0 && firstVisible <= lastVisible && lastVisible < items.size) {
                for (index in firstVisible..lastVisible) {
                    val item = items[index]
                    if (item !is RelatePostItem)
                        continue

                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1, "009|026|02|077", hashMapOf(
                            "position" to item.position.toString(),
                            "recommend_id" to item.data.tid,
                            "tid" to activity.tid,
                            "source" to activity.pageSource.toString()
                        )
                    )
                }
                // Events have already been sent one by one inside the loop, so null is returned
                // here rather than a list.
                return null
            }
        }
        return exposureDataList
    }

    override fun getExposureList(view: RecyclerView?): List<*>? {
        // Items are read only when the adapter is a MultiTypeAdapter; any other adapter or a null
        // view yields null.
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
