package com.vivo.space.service.customservice.aillm

import com.google.gson.annotations.SerializedName

/**
 * A forum post the AI answer recommends (the stream's "bbsList"): shown as a card with cover,
 * title, author and views; a tap opens the post through its url.
 */
data class BbsBean(
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
    @SerializedName("viewCount")
    val viewCount: String? = null,
    @SerializedName("author")
    val author: Author? = null
) {
    data class Author(
        @SerializedName("nickName")
        val nickName: String? = null,
        @SerializedName("avatarPath")
        val avatarPath: String? = null
    )
}
