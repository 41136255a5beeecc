/*
 * Fetches the like count for the given openId. A successful value is stored in likeCount before
 * being shown. Null data redisplays the previous likeCount, and errors are only logged.
 */
package com.vivo.space.live.view

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import kotlinx.coroutines.CoroutineScope

/**
 * <p>点赞数量数据加载逻辑
 */
internal suspend fun LivePageCoverageCustomView.loadLikeNum(
    scope: CoroutineScope,
    openId: String
) {
    val response = LiveApiService.ServiceFactory.createLiveService().getLikeInfo(openId)

    if (response.isSuccess()) {
        response.data?.let { likeNum ->
            likeCount = likeNum
            getShopAndLikeLayout().setLikeCount(likeCount)
        } ?: getShopAndLikeLayout().setLikeCount(likeCount)
    }

    response.error?.takeIf { response.hasError() }?.let { error ->
        LogUtils.error("LivePageCoverageCustomView", "getLikeNum onFailure $error")
    }
}
