package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * One page of the video list: the video post asked for, the recommended ones after it, and, for a
 * post that can no longer be shown, its author. fromMobilePreload marks a page built from the
 * preload cache instead of the server.
 */
data class VideoListResponseBean(
    @SerializedName("detailVo") var detailVo: VideoInfoBean? = null,
    @SerializedName("recommend") var recommend: RecommendBean? = null,
    @SerializedName("threadAbnormalVo") var threadAbnormalVo: NoContentBean? = null
) {
    @Transient
    var fromMobilePreload: Boolean = false
        private set

    fun markFromMobilePreload() {
        fromMobilePreload = true
    }
}
