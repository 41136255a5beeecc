package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 修改仅圈内可见
 */
data class ForumModifyPublicReqBean(
    @SerializedName("groupId") private val groupId: String = "",
    @SerializedName("modify") private val modify: Int = 0,
)
