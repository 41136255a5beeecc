package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Content

/**
 * @Description 话题查询
 */
data class ForumTopicListServerDataBean(
    @SerializedName("pageSize")
    var pageSize: Int = 0,
    @SerializedName("pageNum")
    var pageNum: Int = 0,
    @SerializedName("hasNext")
    var hasNext: Boolean = false,
    @SerializedName("directTrans")
    var directTrans: String? = null,
    @SerializedName("list")
    var list: List<Content> = emptyList(),
)
