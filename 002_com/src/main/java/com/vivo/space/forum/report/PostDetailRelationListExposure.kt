/*
 * Reports exposure of related question and suggestion posts shown in the post detail list. For
 * each visible ForumSuggestAndQuestionViewHolder.CommentItem, it sends one event with the post tid
 * and a content_type derived from threadType.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder

class PostDetailRelationListExposure(private val activity: ForumPostDetailListActivity) :
    AbsRecyclerViewExposure() {
    override fun getExposureTag(): String? {
        return null
    }

    override fun buildExposureData(
        itemList: List<*>,
        firstExposure: Int,
        lastExposure: Int
    ): MutableList<HashMap<String, String>>? {
        val list = mutableListOf<HashMap<String, String>>()
        if (itemList.isEmpty()) {
            return list
        }
        // Bad or out-of-range indices return an empty list and send nothing.
        if (firstExposure < 0 || firstExposure > lastExposure) {
            return list
        }
        if (lastExposure >= itemList.size) {
            return list
        }

        for (index in firstExposure..lastExposure) {
            val item = itemList[index]
            //曝光逻辑
            if (item is ForumSuggestAndQuestionViewHolder.CommentItem) {
                // content_type maps threadType 3 to "question" and 4 to "advice". Every other
                // value, such as 7, also falls back to "question".
                val data = hashMapOf(
                    "tid" to item.post.tid,
                    "content_type" to (if (item.post.threadType == 3) "question" else if (item.post.threadType == 4) "advice" else "question")
                )
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "009|017|02|077",
                    data
                )
            }
        }
        return null
    }

    /**
     * Items come from a MultiTypeAdapter, and any other adapter type or a null view gives null.
     */
    override fun getExposureList(recyclerView: RecyclerView?): List<*>? {
        val adapter = recyclerView?.adapter as? MultiTypeAdapter
        return adapter?.items
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun isRealTime(): Boolean {
        return true
    }
}
