/*
 * Fetches the comments around locationId into commentMiddle and reports the load outcome. Before
 * publishing, it tells setCanTopComment whether any location-page comment has isCanCommentTop set.
 * It also copies each comment's canDtoBean onto its top replies in both locationPage and
 * firstPage. A non-zero code shows the server toast; an exception is logged, reported as -1, and
 * yields null.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumLocationCommentsRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils

internal suspend fun InterActionViewModel.getLocationCommentPage(
    tid: String, locationId: String, listStartLoadTime: Long,
) {
    commentMiddle.value = try {
        ForumKotlinApiService.ServiceFactory.createBbsService().getLocationComments(
            ForumLocationCommentsRequestBean(
                tid, "20", locationId
            )
        ).apply {
            reportCommentResult(
                listStartLoadTime,
                this?.code,
                this?.msg,
                if (this != null && code == 0) "1" else "2",
                "1"
            )
            //是否包含置顶评论
            val containTopComment =
                this?.data?.locationPage?.list?.any {
                    it.canDtoBean?.isCanCommentTop == true
                } ?: false
            setCanTopComment(containTopComment)
            // Each top reply gets the same canDtoBean object as its parent comment, here and for
            // firstPage below.
            this?.data?.locationPage?.list?.forEach {
                it.topReplyDtos?.forEach { topReply ->
                    topReply.canDtoBean = it.canDtoBean
                }
            }
            this?.data?.firstPage?.list?.forEach {
                it.topReplyDtos?.forEach { topReply ->
                    topReply.canDtoBean = it.canDtoBean
                }
            }
            if (this != null && code != 0) {
                toast?.let { toast ->
                    ForumExtend.showToast(null, toast)
                }
            }
        }
    } catch (e: Exception) {
        LogUtils.errorWithThrowable(
            "InterActionViewModel",
            "getLocationCommentPage err ",
            e
        )
        reportCommentResult(
            listStartLoadTime,
            -1,
            e.message,
            "2",
            "1"
        )
        null
    }
}
