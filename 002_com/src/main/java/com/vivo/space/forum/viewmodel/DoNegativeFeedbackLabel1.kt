/*
 * Sends a negative-feedback label built from tid, openId and itemId, and on success writes tid
 * into the passed model's commentId.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumNegativeFeedbackLabelReqBean
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

suspend fun InterActionViewModel.doNegativeFeedbackLabel1(
    tid: String,
    openId: String,
    itemId: Int,
    model: InterActionViewModel
) {
    val service = ForumKotlinApiService.ServiceFactory.createBbsService()
    val request = ForumNegativeFeedbackLabelReqBean(tid, openId, itemId)

    // There is no try/catch here, so an exception from the request propagates to the calling
    // coroutine.
    val response = service.doNegativeFeedbackLabel(request)
    if (response.isSuccess) {
        // 成功处理
        model.commentId.value = tid
    }
    // The toast and the log both need a non-null error and hasError() returning true.
    response.error?.takeIf { response.hasError() }?.let {
        com.vivo.space.forum.utils.ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_home_page_feedback_failed_toast))
        LogUtils.e("InterActionViewModel", "doNegativeFeedbackLabel onFailure$it")
    }
}
