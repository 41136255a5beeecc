package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 获取屏蔽用户的请求体
 */
data class ForumGetShiledUserRequestBean(
    @SerializedName("shieldOpenIds") private val shieldOpenId: List<String>?
)
