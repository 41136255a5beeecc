/*
 * Gson maps a preload message here: operation type, parameters, a maximum preload time in
 * milliseconds and a validity delay.
 */
package live.dto

import com.google.gson.annotations.SerializedName

/**
 * Both numeric timings default to 0.
 */
data class LivePreloadSkuMessage(
        @SerializedName("maxPreloadMilliseconds") val maxPreloadMilliseconds: Long = 0,
        @SerializedName("opType") val opType: String? = "",
        @SerializedName("params") val params: Params? = null,
        @SerializedName("validDelay") val validDelay: Long = 0
)
