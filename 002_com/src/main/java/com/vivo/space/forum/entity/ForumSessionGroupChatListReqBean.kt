package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * @Description:获取会话列表请求参数
 */
data class ForumSessionGroupChatListReqBean(
    @SerializedName("pageNum") private val pageNum: Int,
    @SerializedName("pageSize") private val pageSize: Int,
    @SerializedName("directTrans") private val directTrans: String?,
)
