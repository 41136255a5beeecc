package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 获取圈子卡片请求
 */
data class ForumGetGroupCardReqBean(
    @SerializedName("groupId")
    private val groupId: String = ""
)
