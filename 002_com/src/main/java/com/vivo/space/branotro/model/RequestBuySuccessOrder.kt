/*
 * Reports a completed purchase to the care service and publishes the order response to
 * viewModel.orderLiveData, wrapped in SingleUseValue. On any failure observers still receive an
 * event, holding an empty BranotroBuyOrderResponse.
 */
package com.vivo.space.branotro.model

import app.obveto.NetRequestUtils
import app.recycle.BranotroBuyOrderResponse
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import net.welrolor.SingleUseValue

/**
 * 功能：根据 skuId 和 订单号 进行购买成功回调
 */
internal suspend fun requestBuySuccessOrder(
    viewModel: BranotroHomeViewModel, skuId: Int?, orderNo: String?
) {
    try {
        // Returns without posting anything when skuId is null or orderNo is null or empty; for
        // example, orderNo "" gives length 0.
        if (skuId == null || (orderNo?.length ?: 0) <= 0) {
            return
        }
        val recommendRequestParams: HashMap<String, String> =
            NetRequestUtils.getParamsWithOaid(
                BaseApplication.getInstance().applicationContext
            )
        if (SystemInfoUtils.isTabletDevice()) {
            val sn = SystemInfoUtils.getVendorSerialNo()
            recommendRequestParams["sn"] = sn ?: ""
        }
        recommendRequestParams["skuId"] = skuId.toString()
        recommendRequestParams["orderNo"] = orderNo ?: ""
        val buySuccessService = BranotroHomeService.createCareService()
        // If the result is not a BranotroBuyOrderResponse, the cast throws and the catch path
        // posts the empty response instead.
        val buyOrderBean =
            buySuccessService.protectBuySuccessOrder(recommendRequestParams) as BranotroBuyOrderResponse
        viewModel.orderLiveData.value = SingleUseValue(buyOrderBean)
    } catch (e: Exception) {
        viewModel.orderLiveData.value = SingleUseValue(BranotroBuyOrderResponse())
        LogUtils.errorWithThrowable(
            "BranotroHomeViewModel",
            "requestBuySuccessOrder()", e
        )
    }
}
