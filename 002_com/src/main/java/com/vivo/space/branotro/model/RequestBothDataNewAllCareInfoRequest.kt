/*
 * Sends the main care-info request with device, user and source params to the care service and
 * returns the service call's result. Unlike the recommend requests it adds no signature, and on
 * failure it clears mainRequestSuccess so the caller can tell that the main data did not arrive.
 */
package com.vivo.space.branotro.model

import account2.UserInfoManager
import app.componentutil.ComponentCommonUtil
import app.obveto.NetRequestUtils
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import kotlin.jvm.internal.Ref

/**
 * 主要信息Request请求
 */
internal suspend fun requestBothDataNewAllCareInfoRequest(
    viewModel: BranotroHomeViewModel,
    mainRequestSuccess: Ref.BooleanRef
): Any? {
    return try {
        UiUtil.logByLevel(
            "requestBothData newAllCareInfoRequest start",
            "BranotroHomeViewModel", "d"
        )
        val requestParams: HashMap<String, String> =
            NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance().applicationContext
            )
        // Only tablets send the vendor serial, and a null serial is sent as an empty string.
        if (SystemInfoUtils.isTabletDevice()) {
            val sn = SystemInfoUtils.getVendorSerialNo()
            requestParams["sn"] = sn ?: ""
        }
        viewModel.putNonLocalParams(requestParams)
        requestParams["phoneName"] = ComponentCommonUtil.getModelName(false, true)
        requestParams["emmcid"] = BranotroManager.getInstance().verifyCode
        requestParams["openId"] = UserInfoManager.getInstance().openId
        //参数：标识来源
        requestParams["activity_source"] = "branotro_home"
        val careService = BranotroHomeService.createCareService()
        careService.newBranotroMainRequest(requestParams)
    } catch (e: java.lang.Exception) {
        // This code only ever sets the flag to false, so the caller must start it as true for it
        // to mean success.
        mainRequestSuccess.element = false
        LogUtils.errorWithThrowable(
            "BranotroHomeViewModel",
            "requestBothData newAllCareInfoRequest Exception", e
        )
    }
}
