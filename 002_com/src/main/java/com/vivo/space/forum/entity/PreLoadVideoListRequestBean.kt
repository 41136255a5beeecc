package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 预下载视频接口请求体
 * @param preLoadDtoList 帖子保存预下载视频使用
 * @param directTrans 是否直传云服务，2：是，3：否
 */
data class PreLoadVideoListRequestBean (
    @SerializedName("directTrans") private val directTrans: String? = "",
    @SerializedName("preLoadDtoList") private val preLoadDtoList: List<PreLoadVideoDtoBean> = emptyList()
) : ForumBaseBean()
