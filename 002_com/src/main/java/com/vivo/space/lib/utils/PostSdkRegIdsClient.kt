/*
 * Reports a push registration id to a server only when it differs from the last id the server
 * accepted. postSdkRegIds reads the stored id, builds a request map on the main scope with a push
 * type derived from the manufacturer, posts it through the Retrofit service on the IO dispatcher,
 * and saves the id only after a response with code "0".
 */
package com.vivo.space.lib.utils

import android.os.Build
import device.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.obveto.ObveToClients
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @description Post sdk regId to server
 */
class PostSdkRegIdsClient {
    private val outService = Retrofit.Builder().baseUrl("https://push.example/")
        .client(ObveToClients.newPlainClient())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(
            OutService::class.java
        )

    fun postSdkRegIds(regId: String) {
        // The stored id is written only after a successful response, so it marks the last id the
        // server accepted.
        val oldRegId = com.vivo.space.lib.sp.SettingPreferences.getInstance().getString(SP_REGID, "")
        if (regId == oldRegId) {
            return
        }
        MainScope().launch(Dispatchers.Main) {
            val outPushRequestBean = HashMap<String, String>()
            val pushSdkType: String = getMobilePushType()
            outPushRequestBean["pushSdkType"] = pushSdkType
            outPushRequestBean["appPackageName"] = "com.vivo.space"
            outPushRequestBean["regId"] = regId
            outPushRequestBean["model"] = DeviceUtils.getModel()
            // If the call throws, the catch branch yields the logging call's result instead of a
            // response, so the type check below sends that case to the error log.
            val resp = async(Dispatchers.IO) {
                try {
                    outService.postSdkRegIds(outPushRequestBean)
                } catch (e: Exception) {
                    LogUtils.d(TAG, "postSdkRegIds error = ${e.message}")
                }
            }.await()
            if (resp is OutService.SdkRegResponse) {
                // Any other code leaves the stored id unchanged, so the next call with the same id
                // posts again.
                if ("0" == resp.code) {
                    com.vivo.space.lib.sp.SettingPreferences.getInstance().putString(SP_REGID, regId)
                }
                LogUtils.d(
                    TAG,
                    "postSdkRegIds resp code = ${resp.code} msg = ${resp.msg}"
                )
            } else {
                LogUtils.e(TAG, "postSdkRegIds error not OutService.SdkRegResponse")
            }
        }
    }

    /**
     * Maps the device manufacturer to the push sdk type expected by the server.
     */
    private fun getMobilePushType(): String {
        // Matching is exact and case-sensitive: for example "OnePlus" gives "2", while an unlisted
        // manufacturer gives "-1".
        return when (Build.MANUFACTURER) {
            "Xiaomi" -> "1"
            "realme", "OPPO", "OnePlus" -> "2"
            "HUAWEI" -> "3"
            "HONOR" -> "4"
            else -> "-1"
        }
    }

    companion object {
        /**
         * sp keys
         */
        private const val SP_REGID = "com.vivo.space.spkey.REGID"
        private const val TAG = "PostSdkRegIdsClient"
    }
}
