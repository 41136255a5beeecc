/*
 * Fetches a live room's commodity list and its floating-window data in parallel on the IO
 * dispatcher, then pushes both into the given view. Each request runs as an async child of the
 * calling scope and turns any exception into a logged null, so one failed request does not stop
 * the other. Commodities are always passed on, even when null. Floating-window handling stops if
 * that response or its data is null. Otherwise each optional section is sent to its own view
 * method.
 */
package com.vivo.space.live.view

import androidx.fragment.app.FragmentActivity
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import live.dto.LiveCommodityDto
import live.dto.LiveCommodityReqDto
import live.dto.NewFloatingWindowDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import logging.logException as logE

/**
 * 请求直播间视频商品列表
 */
internal suspend fun CoroutineScope.requestCommodityAndBannerData(view: LivePageCoverageCustomView) {
    val commodityDeferred: Deferred<BaseAPIResult<LiveCommodityDto>?> = async(Dispatchers.IO) {
        try {
            // The liveTimes string is parsed to a Long for the scene id, and a non-numeric value
            // becomes null instead of throwing.
            val commodityReq = LiveCommodityReqDto(
                liveRoomId = view.roomInfo.roomId.orEmpty(),
                liveSceneId = view.roomInfo.liveTimes?.toLongOrNull(),
                spuId = null
            )
            LiveApiService.ServiceFactory.createLiveService().getLiveCommodityInfo(commodityReq)
        } catch (e: Exception) {
            logE("getLiveCommodityInfo onFailure ", "LivePageCoverageCustomView", e)
            null
        }
    }
    val floatingWindowDeferred = async(Dispatchers.IO) {
        try {
            LiveApiService.ServiceFactory.createLiveService().getNewFloatingWindowInfo(
                liveRoomId = view.roomInfo.roomId.orEmpty(),
                roomTimesId = view.roomInfo.liveTimes.orEmpty(),
            )
        } catch (e: Exception) {
            logE("getFloatingWindowInfo onFailure ", "LivePageCoverageCustomView", e)
            null
        }
    }
    // Both requests have already started before either await, so the total wait is about as long
    // as the slower request, not the sum of both.
    val itemInfo: BaseAPIResult<LiveCommodityDto>? = commodityDeferred.await()
    val floatingWindow: BaseAPIResult<NewFloatingWindowDto>? =
        floatingWindowDeferred.await()
    view.updateCommodity(false, commodity = itemInfo?.data)
    handleVideoRoute("newFloatingWindowInfo = $floatingWindow", "LivePageCoverageCustomView")
    val floatingWindowData = floatingWindow?.data
    if (floatingWindow == null || floatingWindowData == null) {
        LogUtils.error("LivePageCoverageCustomView", "error floating window data is null")
        return
    }
    floatingWindowData.timeLottery?.let {
        view.setCommodityData(it)
        val state = view.roomInfo.beginLiveVO
        // The time-lottery data is stored on the view in every case, but the prize list is bound
        // only while the room state is living.
        if (state?.state == LiveRoomState.LIVE_LIVING.state) {
            view.getTimeLotteryController().bindPrizeList(view.getActivity() as FragmentActivity, it)
        }
    } ?: run {
        // With no time lottery in the response, the view refreshes its time lottery, which the log
        // line describes as stopping the timer.
        view.refreshTimeLottery()
        LogUtils.error("LivePageCoverageCustomView", "error floating window time lottery data,stop timer")
    }
    val lottery = floatingWindowData.lottery
    if (lottery != null) {
        view.handleLottery(lottery)
    } else {
        // A missing lottery clears all data held by the shared child-task status controller
        // object.
        LiveLotteryChildTaskStatusController.clearAllData()
    }
    floatingWindowData.coupon?.let {
        view.onGoodsEvent(it)
    }
    floatingWindowData.banner?.let {
        view.onRoomEvent(it)
    }
    floatingWindowData.appointment?.let {
        view.handleAppointment(it)
    }
    floatingWindowData.table?.let {
        view.showTabWindow(it)
    }
}
