/*
 * Sends the id list as a positive-feedback label and on success writes pos into the passed model's
 * pageNumber. A failure marked by error and hasError() gets a toast and an error log.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPositiveFeedbackLabelReqBean
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

suspend fun InterActionViewModel.doPositiveFeedbackLabel11(
    list: List<Long>,
    model: InterActionViewModel,
    pos: Int
) {
    val service = ForumKotlinApiService.ServiceFactory.createBbsService()
    val request = ForumPositiveFeedbackLabelReqBean(list)

    val response = service.doPositiveFeedbackLabel(request)
    if (response.isSuccess) {
        // 成功处理
        model.pageNumber.value = pos
    }
    // This check runs independently of isSuccess, so the code does not make the two outcomes
    // exclusive.
    response.error?.takeIf { response.hasError() }?.let {
        com.vivo.space.forum.utils.ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_home_page_feedback_failed_toast))
        LogUtils.e("InterActionViewModel", "doPositiveFeedbackLabel onFailure$it")
    }
}
