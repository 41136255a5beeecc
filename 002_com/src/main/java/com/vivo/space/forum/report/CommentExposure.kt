/*
 * Reports exposure events for comment rows in a vertical RecyclerView whose adapter is a
 * MultiTypeAdapter. The base exposure class gets the item list from getExposureList.
 * buildExposureData then walks the visible index range and sends one comment event for each
 * comment or reply item, plus a second event when that item has folded replies. The constructor
 * values stay fixed for each instance, and sourceType chooses the event id and whether
 * from_position and from_tid are added.
 */
package com.vivo.space.forum.report

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import app.report.LogUtil2
import app.stats.VivoDataReportUtils
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure
import com.vivo.space.forum.viewmodel.InterActionSourceType
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto

class CommentExposure(
    private val commentPos: String,
    private val sourceType: InterActionSourceType,
    private val fromPosition: String,
    private val fromTid: String
) : AbsRecyclerViewExposure() {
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
        // A negative start or an inverted range returns an empty list and reports nothing.
        // Together with the next check, this keeps every index in the loop inside itemList.
        if (firstExposure < 0 || firstExposure > lastExposure) {
            return list
        }
        if (lastExposure >= itemList.size) {
            return list
        }

        // Both ends are inclusive, so a first of 2 and a last of 4 visits indices 2, 3 and 4.
        for (index in firstExposure..lastExposure) {
            val item = itemList[index]
            //评论数量和图片张数曝光
            if (item is CommentUiDto || item is CommentReplyEntity) {
                var tid = ""
                var commentId: String? = null
                var medalName: String? = null
                var hasImage = false
                var replyId: String? = null
                // Fills the shared fields from whichever type the item is and yields its hasFold
                // flag. For a CommentUiDto, replyId stays null, while a reply entity takes it from
                // topReplyDtoBean.commentId. hasImage becomes image_counts "1" or "0" whatever the
                // number of images.
                val replyFold = when (item) {
                    is CommentUiDto -> {
                        val commentDto = item.commentDto
                        tid = item.tid
                        commentId = commentDto.id
                        medalName = commentDto.medalName
                        hasImage = !commentDto.imageDtos.isNullOrEmpty()
                        item.hasFold
                    }

                    is CommentReplyEntity -> {
                        val commentDto = item.topReplyDtoBean
                        tid = item.tid
                        commentId = commentDto.id
                        medalName = commentDto.medalName
                        hasImage = !commentDto.imageDtos.isNullOrEmpty()
                        replyId = commentDto.commentId
                        item.hasFold
                    }

                    else -> false
                }
                //评论项曝光
                var dataMap = hashMapOf(
                    "tid" to tid,
                    "comment_id" to commentId,
                    "comment_pos" to commentPos,
                    "medal_name" to (medalName ?: ""),
                    "image_counts" to if (hasImage) "1" else "0"
                )
                // This is the default event id. Only VIDEO_POST_DETAIL replaces it,
                // COMMON_POST_DETAIL instead adds the two from fields, and PREVIEW_IMAGE_DETAIL
                // leaves both the id and the map as built.
                var reportId = "009|012|02|077"
                when (sourceType) {
                    InterActionSourceType.VIDEO_POST_DETAIL -> {//视频帖子详情
                        reportId = "212|003|02|077"
                    }

                    InterActionSourceType.COMMON_POST_DETAIL -> {//普通帖子详情
                        dataMap["from_position"] = fromPosition
                        dataMap["from_tid"] = fromTid
                    }

                    InterActionSourceType.PREVIEW_IMAGE_DETAIL -> {//预览图详情

                    }
                }
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    reportId,
                    dataMap
                )

                //如果有查看回复曝光
                if (replyFold) {//有查看回复
                    // A new map replaces dataMap, so the second event carries only comment_id,
                    // reply_id and tid, without comment_pos or the from fields.
                    dataMap = hashMapOf(
                        "comment_id" to commentId,
                        "reply_id" to replyId,
                        "tid" to tid
                    )
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "009|021|02|077",
                        dataMap
                    )
                }
                LogUtil2.logWithId(index, "CommentExposure", "index = ")
            }
        }
        return null
    }

    /**
     * A null RecyclerView, or an adapter that is not a MultiTypeAdapter, gives null instead of an
     * item list.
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
