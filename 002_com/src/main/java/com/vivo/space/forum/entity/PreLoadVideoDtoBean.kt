package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 预下载视频列表Bean
 * @param tid 帖子ID
 * @param videoId 视频ID
 */
data class PreLoadVideoDtoBean (
    @SerializedName("tid") val tid: String? = "",
    @SerializedName("videoId") val videoId: String? = ""
)
