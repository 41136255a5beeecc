package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * Server response of the video list.
 */
class VideoListServerBean : ForumBaseBean() {
    @SerializedName("data")
    var data: VideoListResponseBean? = null
}
