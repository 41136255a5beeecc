/*
 * Requests the reply page for commentId around locationId and, when isSuccess() holds, publishes
 * its possibly null data to locationReply. The error is kept only when hasError() is true, and
 * then its toast, if any, is shown.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumReplyLocationReqBean
import com.vivo.space.forum.utils.ForumExtend

internal suspend fun InterActionViewModel.getRepliesLocationPage(
    tid: String, commentId: String, locationId: String,
) {
    val result = ForumKotlinApiService.ServiceFactory.createBbsService().getReplyLocationPage(
        ForumReplyLocationReqBean(
            tid, commentId, locationId
        )
    ).apply {
        if (isSuccess()) {
            locationReply.value = data
        }
    }.run { error?.takeIf { hasError() } }

    result?.let {
        it.toast?.let { toast ->
            ForumExtend.showToast(null, toast)
        }
    }

}
