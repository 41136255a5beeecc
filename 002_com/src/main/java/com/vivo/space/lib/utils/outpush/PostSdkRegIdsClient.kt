/*
 * Reports a push registration id to a remote HTTP service, either binding or unbinding it.
 * bindRegIds collects device, preference and user data into a string map, signs the map through
 * Wave, then runs the Retrofit call on the IO dispatcher and logs the result back on the main
 * dispatcher. getPhoneType supplies the push SDK type code from the device manufacturer. The
 * Retrofit service is built once per client instance and shared by every call on it.
 */
package com.vivo.space.lib.utils.outpush

import android.os.Build
import com.vivo.ic.space.Wave
import com.vivo.space.lib.arouter.UserInfoRouterService
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import app.device.SystemInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.LogFormat
import app.obveto.ObveToClients
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import route.RouterHelper

class PostSdkRegIdsClient {
    /**
     * Built when the client is constructed; Gson converts request and response bodies.
     */
    private val outPushService = Retrofit.Builder().baseUrl("https://api.example/")
        .client(ObveToClients.newPlainClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(OutPushService::class.java)

    /**
     * Returns at once, because the work runs in a new MainScope coroutine, so failures are only
     * logged and never reach the caller.
     */
    fun bindRegIds(regId: String, isBind: Boolean) {
        MainScope().launch(Dispatchers.Main) {
            val params = HashMap<String, String>()
            val pushType = getPhoneType()
            params["pushSdkType"] = pushType
            params["appPackageName"] = "com.vivo.space"
            params["regId"] = regId
            params["model"] = SystemInfoUtils.getProductModel()
            params["oaid"] = CachePreferences.getInstance().getString("com.vivo.space.spkey.OUT_OCPX_OAID", "")

            RouterHelper.getInstance()
            val userInfoService = RouterHelper.build("/component/user_info_manager")
                .navigation() as UserInfoRouterService?
            var openId = ""
            // openId stays empty when the user-info service cannot be resolved or reports a null
            // or empty id.
            if (userInfoService != null) {
                val currentOpenId = userInfoService.getOpenId()
                if (!currentOpenId.isNullOrEmpty()) {
                    openId = userInfoService.getOpenId()
                }
            }
            params["openId"] = openId

            // Signs the request parameters
            val salt = "vivospaceprivkey=YOUR_PRIVATE_KEY"
            // Signing must come after every other entry is set so the signature covers them;
            // "sign" itself is added only afterwards.
            val sign = Wave.getValueForPostRequest(BaseApplication.getInstance(), salt, params)
            params["sign"] = sign

            async(Dispatchers.IO) {
                try {
                    if (isBind) {
                        outPushService.outRegIdBind(params)
                    } else {
                        outPushService.outRegIdUnbind(params)
                    }
                } catch (e: Exception) {
                    // The catch block yields Unit, so a failed call ends in the non-PushResult
                    // debug log below.
                    LogUtils.e("PostSdkRegIdsClient", "postSdkRegIds error = ${e.message}")
                }
            }.await().let {
                if (it is PushResult) {
                    LogFormat.log("postSdkRegIds resp code = ", it.code, " msg = ", it.msg, "PostSdkRegIdsClient")
                } else {
                    LogUtils.d("PostSdkRegIdsClient", "postSdkRegIds error not OutService.PostSdkRegIdsBean")
                }
            }
        }
    }

    /**
     * Matches Build.MANUFACTURER exactly and case-sensitively; for example "OnePlus" gives "2",
     * while "xiaomi" in lowercase or any unlisted maker gives "-1".
     */
    private fun getPhoneType(): String {
        return when (Build.MANUFACTURER) {
            "Xiaomi" -> "1"
            "realme", "OPPO", "OnePlus" -> "2"
            "HONOR" -> "4"
            "HUAWEI" -> "3"
            else -> "-1"
        }
    }
}
