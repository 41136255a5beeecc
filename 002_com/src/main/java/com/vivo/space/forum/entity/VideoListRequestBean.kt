package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * Request of the video list that follows a video post.
 * @param directTrans the value the previous page returned, sent back unchanged
 */
data class VideoListRequestBean(
    @SerializedName("tid") private val tid: String?,
    @SerializedName("directTrans") private val directTrans: String?,
    @SerializedName("videoId") private val videoId: String?
)
