package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 获取勋章信息的请求体
 */
data class ForumMedalInfoRequestBean(
    @SerializedName("queryOpenId")
    private var queryOpenId: String
)
