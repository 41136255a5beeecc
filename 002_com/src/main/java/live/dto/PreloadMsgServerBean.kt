/*
 * Gson model whose Kotlin names differ from the JSON keys: a preload sku message and a route
 * window message.
 */
package live.dto

import com.google.gson.annotations.SerializedName
import com.vivo.space.live.controller.LiveRouteWindowMessageBean

data class PreloadMsgServerBean(
    @SerializedName("commodityDetailPreloadDTO")
    val preloadDto: LivePreloadSkuMessage?,
    @SerializedName("drainageMsgDTO")
    val windowMessageBean: LiveRouteWindowMessageBean?
)
