/*
 * Carries a nullable shieldOpenId and an integer action; callers must supply both because neither
 * has a default.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumDoShiledUserRequestBean(
    // 被屏蔽的用户openId
    @SerializedName("shieldOpenId")
    val shieldOpenId: String?,
    // 屏蔽操作
    @SerializedName("action")
    val action: Int
)
