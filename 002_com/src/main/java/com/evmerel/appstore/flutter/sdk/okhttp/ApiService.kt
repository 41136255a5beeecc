/*
 * Declares the upgrade-check endpoint as an interface that KtHttp turns into a proxy: POST_JSON
 * selects a JSON request body, and each FIELD name becomes a key in it.
 */
package com.evmerel.appstore.flutter.sdk.okhttp

import android.os.Build
import com.evmerel.appstore.flutter.sdk.ext.getProductName
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.option.data.CheckResult
import com.evmerel.appstore.flutter.sdk.provider.DeviceTypeUtils

/**
 * Kotlin evaluates the defaults of checkUpdate on the caller side at every call, so the proxy
 * receives all thirteen values, which KtHttp converts with toString() before sending.
 */
interface ApiService {

    /**
     * 检查升级
     */
    @POST_JSON(value = "https://upgrade.example/pluginUpgrade")
    fun checkUpdate(
        @FIELD("pluginPkgName") pluginPkgName: String,
        @FIELD("pluginVersionCode") pluginVersionCode: Int,
        @FIELD("appPkgName") appPkgName: String,
        @FIELD("appVersionCode") appVersionCode: Int,
        @FIELD("flutterVersion") flutterVersion: String = "3.0.5",
        @FIELD("model") model: String = getProductName(),
        @FIELD("vaid") vaid: String = VFlutter.identifier.getVaid(),
        @FIELD("imei") imei: String = VFlutter.identifier.getImei(),
        @FIELD("sn") sn: String = VFlutter.identifier.getSn(),
        @FIELD("av") av: Int = Build.VERSION.SDK_INT,
        @FIELD("an") an: String = Build.VERSION.RELEASE,
        @FIELD("deviceType") deviceType: String = DeviceTypeUtils.deviceType,
        @FIELD("mfr") mfr: String = Build.MANUFACTURER
    ): KtCall<CheckResult>
}
