package com.vivo.space.service.customservice.aillm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * AI 大模型定位需求：need、query、loc_type、mark。
 */
@Keep
data class AiLlmNeedLocation(
    @SerializedName("need")
    val need: Int = 0,
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("loc_type")
    val locType: Int = 0,
    @SerializedName("mark")
    val mark: String? = null
)
