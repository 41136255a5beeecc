/*
 * Holds the Gson request body that changes who can see a post, sent as tid and hide.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace, with no members besides the nested class.
 */
class PostVisibleRangeDto {
    /**
     * 帖子可见范围接口请求体
     */
    data class PostChangeVisibleRangeReqDto(
        /**
         * 帖子ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 标识帖子的谁可见
         */
        @SerializedName("hide")
        private val hide: Int
    )
}
