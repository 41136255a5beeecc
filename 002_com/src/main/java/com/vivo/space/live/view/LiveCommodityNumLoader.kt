/*
 * Fetches the room's commodity count and toggles the shop entry. The room's liveTimes and source
 * id are parsed with toLongOrNull, so non-numeric values are sent as null. The count text is set
 * for any returned count, zero included. A nonzero count shows the layout, loads the shopping icon
 * and reports an exposure event; zero, null data or an error hides the layout.
 */
package com.vivo.space.live.view

import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import live.dto.LiveCommodityReqDto
import app.image3.NetImageLoader
import kotlinx.coroutines.CoroutineScope
import app.stats.VivoDataReportUtils

/**
 * <p>商品数量数据加载逻辑
 */
internal suspend fun LivePageCoverageCustomView.loadCommodityNum(scope: CoroutineScope) {
    // 调用接口获取商品数量
    val response = LiveApiService.ServiceFactory.createLiveService()
        .getCommodityNum(
            LiveCommodityReqDto(
                getRoomInfo().roomId.orEmpty(),
                getRoomInfo().liveTimes?.toLongOrNull(),
                getSourceId()?.toLongOrNull()
            )
        )

    // 处理响应结果
    if (response.isSuccess()) {
        // A successful response with null data falls through to the elvis branch and hides the
        // layout.
        response.data?.let { commodityNum ->
            getShopAndLikeLayout().getCountText().text = ForumExtend.formatCountString(commodityNum.toString())
            // For example, a count of 0 still writes the formatted text but hides the layout,
            // while a count of 3 shows it.
            if (commodityNum != 0L) {
                updateLayout(true)
                NetImageLoader.displayFull(
                    context,
                    getRoomInfo().settingsVO?.shoppingIcon,
                    target = getShopAndLikeLayout().getIconView(),
                    placeholderResId = 2131234776
                )
                VivoDataReportUtils.reportTraceImmediateEvent(
                    1,
                    "233|033|02|077", hashMapOf(
                        "id" to (getRoomInfo().liveTimes ?: ""),
                        "video_id" to (getRoomInfo().roomId ?: "")
                    )
                )
            } else {
                updateLayout(false)
            }
        } ?: updateLayout(false)
    }

    // 处理错误情况
    response.error?.takeIf { response.hasError() }?.let { error ->
        LogUtils.error("LivePageCoverageCustomView", "getLikeNum onFailure $error")
        // Errors hide the entry as well, so a stale shop icon does not stay visible.
        updateLayout(false)
    }
}
