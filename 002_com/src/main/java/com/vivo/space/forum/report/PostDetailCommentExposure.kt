/*
 * Reports exposure for the post detail comment list. For each visible CommentUiDto it sends a
 * comment event, and a second event when replies are folded. Each visible CommentReplyEntity is
 * instead handed to the activity's reportCommentClick. The activity also supplies from_tid through
 * its tid.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.report.LogUtil2
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto

class PostDetailCommentExposure(private val activity: ForumPostDetailListActivity) :
    AbsRecyclerViewExposure() {
    override fun getExposureTag(): String? {
        return null
    }

    override fun buildExposureData(
        viewDataList: List<*>,
        firstPos: Int,
        lastPos: Int
    ): List<HashMap<String, String>>? {
        val result = ArrayList<HashMap<String, String>>()
        if (viewDataList.isEmpty()) {
            return result
        }

        // Invalid or out-of-bounds ranges return an empty list without reporting, which keeps
        // every index in the loop valid.
        if (firstPos < 0 || firstPos > lastPos) {
            return result
        }

        if (lastPos >= viewDataList.size) {
            return result
        }

        for (index in firstPos..lastPos) {
            val item = viewDataList[index]
            if (item is CommentUiDto) {
                val dto = item.commentDto
                // Some values here are fixed: from_position is always "0" and comment_pos is
                // always "list". image_counts is "1" for any non-empty image list and "0"
                // otherwise.
                var data: HashMap<String, String?> = hashMapOf(
                    "tid" to item.tid,
                    "comment_id" to dto.id,
                    "from_position" to "0",
                    "from_tid" to (activity.tid),
                    "comment_pos" to "list",
                    "medal_name" to (dto.medalName ?: ""),
                    "image_counts" to (if (dto.imageDtos.isNullOrEmpty()) "0" else "1")
                )
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "009|012|02|077",
                    data
                )

                if (item.hasFold) {
                    // reply_id is always null in this event, and the map holds only these three
                    // keys.
                    data = hashMapOf(
                        "comment_id" to dto.id,
                        "reply_id" to null,
                        "tid" to item.tid
                    )
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "009|021|02|077",
                        data
                    )
                }
                LogUtil2.logWithId(index, "PostDetailCommentExposure", "index = ")
            }

            // This is a separate check rather than an else branch. Reply items are not reported by
            // this class but are passed to the activity's reportCommentClick.
            if (item is CommentReplyEntity) {
                activity.reportCommentClick(item)
            }
        }
        return null
    }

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
