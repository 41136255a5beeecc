/*
 * Requests live commodity info for the given request, passes the result to the view and logs any
 * reported error.
 */
package com.vivo.space.live.view

import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import livedto.CommodityInfo
import livedto.CommodityRequestDto

private const val TAG = "LivePageCoverageCustomView"

internal suspend fun LivePageCoverageCustomView.initCommodity(dto: CommodityRequestDto, view: LivePageCoverageCustomView, isNotification: Boolean) {


    val commodityResult = LiveApiService.ServiceFactory.createLiveService().getLiveCommodityInfo(dto)
    if (commodityResult.isSuccess) {
        // A successful call with null data still reaches updateCommodity, along with the unchanged
        // notification flag.
        val myData = commodityResult.data as CommodityInfo?
        view.updateCommodity(isNotification, myData)
    }

    val exception = commodityResult.error
    if (exception != null && commodityResult.hasError()) {
        LogUtils.e(TAG, "getLiveCommodityInfo onFailure $exception")
    }

}
