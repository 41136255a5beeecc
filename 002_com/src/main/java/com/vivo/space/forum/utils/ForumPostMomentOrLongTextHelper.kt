/*
 * Submits a long-text post or a moment/video post in the background and broadcasts its progress as
 * SharePostStatusBean events. startPost first posts a kind-0 event. It then calls save or update
 * on the bbs service, chosen by the request type and whether tid is set, and turns the response
 * into a kind-1 (success) or kind-2 (failure) bean. reportPostResult publishes that bean on
 * EventBus and logs two stats events. lastPostStatus is a separate holder read and written only
 * through its getter and setter; startPost never touches it.
 */
package com.vivo.space.forum.utils

import android.text.TextUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.share.bean.IPreviewRequestBean
import com.vivo.space.forum.share.bean.PreviewDynamicDraftBean
import com.vivo.space.forum.share.bean.PreviewDynamicLongTextBean
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils

object ForumPostMomentOrLongTextHelper {
    private var lastPostStatus: SharePostStatusBean? = null

    fun getLastPostStatus(): SharePostStatusBean? {
        return lastPostStatus
    }

    fun setLastPostStatus(postStatusBean: SharePostStatusBean?) {
        this.lastPostStatus = postStatusBean
    }

    /**
     * Called for each finished attempt; startTime is taken when startPost began, so duration
     * covers the whole request in milliseconds.
     */
    private fun reportPostResult(startTime: Long, it: SharePostStatusBean) {
        EventBus.getDefault().post(it)
        val map = hashMapOf<String, String>()
        map["duration"] = "${System.currentTimeMillis() - startTime}"
        VivoDataReportUtils.reportEvent("00036|077", map)

        val eventValues2 = hashMapOf<String, String>()
        eventValues2["pkgname"] = it.preview?.skipPackageName ?: ""
        eventValues2["tid"] = it.title
        // Mapping of source: 1 gives text, and 2 gives moment or video depending on videoId, e.g.
        // source 2 with an empty videoId gives moment; any other value leaves it blank.
        eventValues2["content_type"] = when (it.source) {
            1 -> "text"
            2 -> if (TextUtils.isEmpty(it.preview?.videoId)) "moment" else "video"
            else -> ""
        }
        eventValues2["error_msg"] = it.remark
        // Only kind 1 counts as success; every other kind reports 2.
        eventValues2["result"] = if (it.kind == 1) "1" else "2"
        eventValues2["videos"] = "${it.preview?.hasVideo() ?: 0}"
        eventValues2["mediaCount"] = "0"
        eventValues2["mediaSize"] = "0"
        VivoDataReportUtils.reportEvent("00037|077", eventValues2)
    }

    /**
     * type 1. 发长文 2. 发动态
     */
    fun startPost(type: Int, requestBean: IPreviewRequestBean, sourceType: Int) =
        scope.launch {
            val startTime = System.currentTimeMillis()
            // Kind 0 tells listeners the post has started before any request is sent; it bypasses
            // reportPostResult, so no stats are logged for it.
            EventBus.getDefault()
                .post(SharePostStatusBean(0, requestBean, order = sourceType))
            val isUpdate: Boolean
            val updateStatus = when (type) {
                1 -> {
                    // A request of the wrong bean class ends the coroutine after the kind-0 event,
                    // with no result event.
                    requestBean as? PreviewDynamicLongTextBean ?: return@launch
                    // A non-empty tid means an existing post is edited, so update is called
                    // instead of save.
                    isUpdate = requestBean.tid.isNotEmpty()
                    if (isUpdate) {
                        ForumKotlinApiService.ServiceFactory.createBbsService()
                            .updateLongText(requestBean)
                    } else {
                        ForumKotlinApiService.ServiceFactory.createBbsService()
                            .saveLongText(requestBean)
                    }
                }

                2 -> {
                    requestBean as? PreviewDynamicDraftBean ?: return@launch
                    isUpdate = requestBean.tid.isNotEmpty()
                    if (isUpdate) {
                        ForumKotlinApiService.ServiceFactory.createBbsService()
                            .updateDynamic(requestBean)
                    } else {
                        ForumKotlinApiService.ServiceFactory.createBbsService()
                            .saveDynamic(requestBean)
                    }
                }

                else -> return@launch
            }

            // Success with no data is still reported as a failure, with the response code in
            // extra.
            if (updateStatus.isSuccess()) {
                val sendPostResultBean = updateStatus.getData()
                if (sendPostResultBean == null) {
                    reportPostResult(
                        startTime, SharePostStatusBean(
                            2, requestBean, type, order = sourceType,
                            remark = "", extra = updateStatus.getCode().toString()
                        )
                    )
                } else {
                    // Local drafts are cleared only for new posts, never for edits; the key
                    // depends on the type and, for moments, on whether a videoId is present.
                    if (!isUpdate) {
                        if (type == 1) {
                            ForumSp.getInstance().remove("forumShareTextDraft")
                        } else {
                            // The cast cannot fail here, because type 2 only reaches this point
                            // after the as? check above.
                            if (TextUtils.isEmpty((requestBean as PreviewDynamicDraftBean).videoId)) {
                                ForumSp.getInstance().remove("forumShareMomentDraft")
                            } else {
                                ForumSp.getInstance().remove("forumShareVideoDraft")
                            }
                        }
                    }
                    reportPostResult(
                        startTime,
                        SharePostStatusBean(
                            1, requestBean, type, sendPostResultBean.getTid() ?: "",
                            sourceType, extra = updateStatus.getCode().toString()
                        )
                    )
                }
            }

            val message = updateStatus.getError()
            // A failure is reported only when the response has both an error object and hasError
            // true. This check runs independently of the success branch. When the error carries no
            // message, the network-error string is used.
            if (message != null && updateStatus.hasError()) {
                reportPostResult(
                    startTime, SharePostStatusBean(
                        2, requestBean, type, order = sourceType,
                        remark = message.message
                            ?: ResourceUtils.getString2(R.string.space_forum_network_error),
                        extra = updateStatus.getCode().toString()
                    )
                )
            }
        }

    /**
     * Coroutines run on the IO dispatcher; nothing in this object cancels the scope, so a launched
     * post keeps running after its caller goes away.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
}
