package com.vivo.space.forum.detail.core

import androidx.recyclerview.widget.RecyclerView
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.report.PostDetailCommentExposure
import com.vivo.space.forum.report.PostDetailRelationListExposure
import com.vivo.space.forum.vote.PostDetailRelateDetailExposure
import com.vivo.space.forum.vote.PostDetailRelateMoreExposure
import com.vivo.space.forum.vote.PostDetailVoteExposureHelper
import com.vivo.space.lib.utils.LogUtils

/**
 * The post detail list's exposure reports (votes, comments, related posts): each row is reported
 * as scrolling brings it into view, and the rows on screen when a load ends.
 */
class PostDetailTrackHelper(activity: ForumPostDetailListActivity) {

    private val exposures = listOf(
        PostDetailVoteExposureHelper(activity),
        PostDetailCommentExposure(activity),
        PostDetailRelationListExposure(activity),
        PostDetailRelateMoreExposure(activity),
        PostDetailRelateDetailExposure(activity),
    )

    private var list: RecyclerView? = null

    /** The post's own exposure, reported when its detail is first shown. */
    val header = HeaderExposure()

    fun bind(recyclerView: RecyclerView) {
        list = recyclerView
        exposures.forEach { recyclerView.addOnScrollListener(it) }
    }

    /** The detail load ended with [result] ("1" loaded, "2" failed); the rows shown are reported once laid out. */
    fun track(result: String) {
        val recyclerView = list ?: return
        LogUtils.debug("PostDetailTrackHelper", "load result $result")
        recyclerView.post { exposures.forEach { it.onVisibleExposure(recyclerView) } }
    }

    /**
     * Reports the post detail page's exposure (009|000|55|077, as the other post detail page
     * reports it on open) once per post, when the post's detail is bound.
     */
    class HeaderExposure {
        private var reportedTid: String? = null

        fun bindHeader(post: ForumPostDetailServerBean.DataBean) {
            val tid = post.tid ?: return
            if (tid == reportedTid) return
            reportedTid = tid
            VivoDataReportUtils.reportTraceImmediateEvent(2, "009|000|55|077", hashMapOf("type" to "native", "tid" to tid))
        }
    }
}
