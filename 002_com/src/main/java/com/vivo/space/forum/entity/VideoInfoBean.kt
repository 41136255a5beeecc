/*
 * Gson-mapped pair of a recommended video bean and a post detail bean, compared by value.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class VideoInfoBean {
    /**
     * Property names differ from the JSON keys, so renaming the Kotlin property is harmless, but
     * the key string must match the server payload.
     */
    @SerializedName("recVideoVo")
    var videoBean: ForumVideoDtosBean? = null

    @SerializedName("threadDetailVo")
    var detailBean: ForumPostDetailServerBean.DataBean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfoBean) return false

        if (videoBean != other.videoBean) return false
        if (detailBean != other.detailBean) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoBean?.hashCode() ?: 0
        result = 31 * result + (detailBean?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoInfoBean(videoBean=$videoBean, detailBean=$detailBean)"
    }


}
