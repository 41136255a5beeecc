/*
 * Gson model of the common check configuration response. The server's data object is read into
 * FenlaLinCommonConfig, whose three strings hold the trouble package, threshold and app whitelist
 * settings.
 */
package com.vivo.space.fenlalin.powercheck.hot

import app.net.BaseServerBean
import com.google.gson.annotations.SerializedName

/**
 * 检测通用配置响应消息体
 *              "troublePackageConfig": "",
    "troubleThresholdConfig": "",
    "troubleAppWhitelistConfig": ""
 */
data class HotCheckConfigResponseData(@SerializedName("data") val fenlaLinCommonConfig: FenlaLinCommonConfig): BaseServerBean() {

    data class FenlaLinCommonConfig(
        @SerializedName("troublePackageConfig")
        val packageConfig:String = "",
        @SerializedName("troubleThresholdConfig")
        val thresholdConfig: String = "",
        @SerializedName("troubleAppWhitelistConfig")
        val appWhiteListConfig: String = ""
    )

}
