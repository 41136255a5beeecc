/*
 * Builds and sends the signed recommend request used by refreshBranotroFloor, returning whatever
 * the service call yields, or the logging call's result if any step throws. The map starts from
 * the device params and gains the viewModel's non-local params, the phone name, buyDays and, when
 * logged in, openId; only then is it signed.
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
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import branotro.home.RecommendParseTask

/**
 * 推荐位请求Request
 */
internal suspend fun refreshBranotroFloorRecommendRequest(
    context: Context,
    viewModel: BranotroHomeViewModel
): Any {
    return try {
        val branotroParseTask =
            RecommendParseTask(context, viewModel.getSource(), viewModel.isLocalDevice())
        val recommendRequestParams: HashMap<String, String> =
            NetRequestUtils.getParamsWithOptionalImei(
                BaseApplication.getInstance().applicationContext
            )
        viewModel.putNonLocalParams(recommendRequestParams)
        recommendRequestParams["phoneName"] = ComponentCommonUtil.getModelName(false, true)

        // New users send buyDays "1", everyone else sends "2".
        val buyType = if (BranotroManager.getInstance().isNewUser) "1" else "2"
        recommendRequestParams["buyDays"] = buyType

        //登录情况下才需要传openId
        if (LoginHelper.getInstance().isLogin) {
            val openId = UserInfoManager.getInstance().openId
            recommendRequestParams["openId"] = openId
        }

        val signUrl = "https://api.example/v3/home/index"
        // The sign is computed over the URL with every parameter added so far, so all params must
        // be in the map before this point and "sign" itself is excluded; a param added after this
        // would go out unsigned.
        val signValuePre =
            NetRequestUtils.buildUrlWithParams(signUrl, recommendRequestParams)
        val signValue =
            Wave.getValueForGetRequest(BaseApplication.getInstance().applicationContext,
                signValuePre)
        recommendRequestParams["sign"] = signValue
        // The converter built from branotroParseTask parses the response, so the call returns the
        // parsed object.
        val edenService = BranotroHomeService
            .createEdenServiceWithReflectConverterFactory(branotroParseTask)
        edenService.branotroRecommendRequest(recommendRequestParams)
    } catch (e: Exception) {
        LogUtils.errorWithThrowable(
            "BranotroHomeViewModel",
            "refreshBranotroFloor Exception", e
        )
    }
}
