/*
 * Asks the forum service to check whether a shared post can be reported, then hands the response
 * to the fragment's report callback.
 */
package com.vivo.space.forum.activity.fragment

import app.logging.LogHelper
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean

internal suspend fun checkReportPost(shareTid: String, fragment: VideoDetailFragment) {
    val response: ForumBaseBean? = try {
        ForumKotlinApiService.ServiceFactory.createBbsService()
            .checkReportPost(ForumCheckPostReportRequestBean(shareTid))
    } catch (e: Exception) {
        LogHelper.logError("checkReportPost failed -> ", e.message, "VideoDetailFragment")
        null
    }
    fragment.onReportResult(response, shareTid)
}
