/*
 * Reports exposure of posts in the question and suggestion center list. Unlike the other exposure
 * classes here, it reads items from a SmartRecyclerViewBaseAdapter. For each visible
 * ForumSuggestAndQuestionViewHolder.CommentItem, it sends one event with the tid and a type code
 * from ForumExtend.getSourceTypeCode.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.forum.activity.ForumSuggestAndQuestionActivity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder

class QuestionAndSuggestCenterListExposure(private val activity: ForumSuggestAndQuestionActivity) :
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
        // An empty list, a negative start, an inverted range or a last index past the end returns
        // an empty list before any report is sent.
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
                // The type code is whatever getSourceTypeCode returns for threadType, with no
                // local mapping like the one in the related list exposure.
                val data = hashMapOf(
                    "tid" to item.post.tid,
                    "type" to ForumExtend.getSourceTypeCode(item.post.threadType)
                )
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "143|004|02|077",
                    data
                )
            }
        }
        return null
    }

    /**
     * If the RecyclerView is null or its adapter is not a SmartRecyclerViewBaseAdapter, no items
     * are returned.
     */
    override fun getExposureList(recyclerView: RecyclerView?): List<*>? {
        val adapter =
            recyclerView?.adapter as? SmartRecyclerViewBaseAdapter
        return adapter?.items
    }

    override fun getOrientation(): Int {
        return RecyclerView.VERTICAL
    }

    override fun isRealTime(): Boolean {
        return true
    }
}
