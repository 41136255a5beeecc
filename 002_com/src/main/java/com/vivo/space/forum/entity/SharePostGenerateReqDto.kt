/*
 * Request body for generating a post from shared content, serialized by Gson. The three flags
 * start false, and the forum and topic ids start as empty strings.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class SharePostGenerateReqDto(
    @SerializedName("imageDynamic")
    var imageDynamic: Boolean = false,// 图片是否发生变化
    @SerializedName("longText")
    var longText: Boolean = false,// 是否长文
    @SerializedName("videoDynamic")
    var videoDynamic: Boolean = false,// 视频是否发生变化
    @SerializedName("dpForumId")
    var dpForumId: String? = "",// 发布到板块
    @SerializedName("dpTopicId")
    var dpTopicId: String? = "",// 发布到话题
) {

    /**
     * These methods only set flags from false to true. Nothing in this class resets them.
     */
    fun markImageDynamic() {
        imageDynamic = true
    }

    fun markVideoDynamic() {
        videoDynamic = true
    }

    fun markLongText() {
        longText = true
    }
}
