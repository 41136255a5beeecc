/*
 * Reports exposure of vote cards in a post detail list. For each VoteDto inside the visible range
 * given by the base exposure class, it sends an immediate event with the vote's tid, voteId and
 * type. The event also carries the activity's tid as from_tid and a fixed from_position of "0". It
 * then passes the index to ForumExtend.handleVideoRoute with this class name. Items come from the
 * list's MultiTypeAdapter, and the overrides select real-time, vertical and untagged exposure.
 */
package com.vivo.space.forum.vote

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.utils.ForumExtend
import app.stats.VivoDataReportUtils

/**
 * 投票曝光
 */
class PostDetailVoteExposureHelper(private val activity: ForumPostDetailListActivity) :
    AbsRecyclerViewExposure() {
    override fun buildExposureData(
        items: List<*>, firstVisible: Int, lastVisible: Int
    ): MutableList<HashMap<String, String>>? {
        val exposureDataList = mutableListOf<HashMap<String, String>>()
        if (items.isNotEmpty()) {
            // The check keeps index reads in bounds: with 4 items, first 1 and last 3 visits
            // indexes 1, 2 and 3.
            if (firstVisible >= 0 && firstVisible <= lastVisible && lastVisible < items.size) {
                for (index in firstVisible..lastVisible) {
                    val item = items[index]

                    if (item is VoteDto) {
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1, "009|018|02|077", hashMapOf(
                                "tid" to item.tid,
                                "vote_id" to item.voteId,
                                "vote_type" to item.type,
                                "from_tid" to activity.tid,
                                "from_position" to "0"
                            )
                        )
                        ForumExtend.handleVideoRoute("index = $index", "PostDetailVoteExposureHelper")
                    }
                }
                // Null is returned once a valid range was walked; only an empty list or a bad
                // range returns the empty list.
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
