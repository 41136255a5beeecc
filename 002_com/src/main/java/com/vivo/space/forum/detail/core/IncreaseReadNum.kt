/*
 * Reports one read of a post to the server, at most once per tid while requestedIds holds it, and
 * in debug mode shows any toast the server returns.
 */
package com.vivo.space.forum.detail.core

import android.text.TextUtils
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.IncrReadNumRequestBean
import com.vivo.space.forum.entity.IncrReadNumResponseBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.RegionUtils

/**
 * 帖子阅读数递增上报
 * 负责处理帖子的阅读数统计，包括去重和上报服务器
 *
 * @param tid 帖子 ID
 */
internal suspend fun PostDetailViewModel.increaseReadNum(tid: String) {
    // tid去重
    if (requestedIds.contains(tid)) {
        return
    }
    // The tid is recorded before the request, so a request that fails is not retried on a later
    // call.
    requestedIds.add(tid)
    try {
        //上报网络请求
        val incrReadNumRequestBean = IncrReadNumRequestBean(tid)
        val response: IncrReadNumResponseBean? = ForumKotlinApiService.ServiceFactory.createBbsService()
            .increaseReadNum(incrReadNumRequestBean)

        //处理返回结果
        if (RegionUtils.isDebugMode()
            && response != null && !TextUtils.isEmpty(response.toast)
        ) {
            // The server toast is shown only in debug mode.
            ForumExtend.showToast(null, response.toast)
        }
    } catch (e: Exception) {
        // Any exception from the request is logged and not rethrown, so the caller carries on.
        LogUtils.error("PostDetailViewModel", "increaseReadNum error", e)
    }
}
