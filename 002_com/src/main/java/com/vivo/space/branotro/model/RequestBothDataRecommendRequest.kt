/*
 * Builds and sends the signed recommend request used when loading both data sets, returning the
 * service result or, if any step throws, the logging call's result. It matches the floor-refresh
 * request except that the viewModel's non-local params are added after buyDays and openId; this
 * still happens before signing, so they are signed too.
 */
package com.vivo.space.branotro.model

import android.content.Context
import account2.LoginHelper
import account2.UserInfoManager
import app.componentutil.ComponentCommonUtil
import app.obveto.NetRequestUtils
import com.vivo.ic.space.Wave
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import branotro.home.RecommendParseTask

/**
 * 推荐位请求
 */
internal suspend fun requestBothDataRecommendRequest(
    context: Context,
    viewModel: BranotroHomeViewModel
): Any? {
    return try {
        UiUtil.logByLevel(
            "requestBothData recommendRequest start",
            "BranotroHomeViewModel", "d"
        )
        val branotroParseTask = RecommendParseTask(
            context, viewModel.getSource(), viewModel.isLocalDevice()
        )
        val recommendRequestParams: HashMap<String, String> =
            NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance().applicationContext
            )
        recommendRequestParams["phoneName"] = ComponentCommonUtil.getModelName(false, true)

        // isNewUser maps to buyDays "1", otherwise "2".
        val buyType = if (BranotroManager.getInstance().isNewUser) "1" else "2"
        recommendRequestParams["buyDays"] = buyType


        //登录情况下才需要传openId
        if (LoginHelper.getInstance().isLogin) {
            val openId = UserInfoManager.getInstance().openId
            recommendRequestParams["openId"] = openId
        }

        viewModel.putNonLocalParams(recommendRequestParams)
        // The signature input is the URL plus all parameters gathered so far; the sign is added
        // afterwards, so it never covers itself.
        val signUrl = "https://api.example/v3/home/index"
        val signValuePre =
            NetRequestUtils.buildUrlWithParams(signUrl, recommendRequestParams)
        val signValue =
            Wave.getValueForGetRequest(BaseApplication.getInstance().applicationContext,
                signValuePre)
        recommendRequestParams["sign"] = signValue
        // The parse task handed to the service's converter turns the response body into the parsed
        // object that is returned here.
        val edenService = BranotroHomeService
            .createEdenServiceWithReflectConverterFactory(branotroParseTask)
        edenService.branotroRecommendRequest(recommendRequestParams)
    } catch (e: java.lang.Exception) {
        LogUtils.errorWithThrowable(
            "BranotroHomeViewModel",
            "requestBothData recommendRequest Exception", e
        )
    }
}
