/*
 * Carries a video's ids, stream addresses, cover and pixel size as parsed by Gson, with
 * hand-written equality that counts two instances as equal only when all seven fields match.
 */
package com.vivo.space.common.bean

import com.google.gson.annotations.SerializedName

class VideoDto {
    @SerializedName("resId")
    val resId:String? = ""
    @SerializedName("sourceId")
    val sourceId:String? = ""
    @SerializedName("videoUrl")
    val videoUrl:String? = ""
    @SerializedName("m3u8Url")
    val m3u8Url:String? = ""
    @SerializedName("coverUrl")
    val coverUrl:String? = ""
    /**
     * Width and height stay 0 when the JSON lacks them, so callers cannot tell a missing size from
     * a zero one.
     */
    @SerializedName("width")
    val width:Int = 0
    @SerializedName("height")
    val height:Int = 0

    override fun hashCode(): Int {
        // Null fields add 0 instead of calling hashCode, so a hash can be computed for any mix of
        // missing values without throwing.
        var result = resId?.hashCode() ?: 0
        result = result * 31 + (sourceId?.hashCode() ?: 0)
        result = result * 31 + (videoUrl?.hashCode() ?: 0)
        result = result * 31 + (m3u8Url?.hashCode() ?: 0)
        result = result * 31 + (coverUrl?.hashCode() ?: 0)
        result = result * 31 + width.hashCode()
        result = result * 31 + height.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with "Video" rather than the class name, so log searches must match that
        // prefix.
        return "Video(resId=$resId, sourceId=$sourceId, videoUrl=$videoUrl, m3u8Url=$m3u8Url, coverUrl=$coverUrl, width=$width, height=$height)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoDto) return false
        if (resId != other.resId) return false
        if (sourceId != other.sourceId) return false
        if (videoUrl != other.videoUrl) return false
        if (m3u8Url != other.m3u8Url) return false
        if (coverUrl != other.coverUrl) return false
        if (width != other.width) return false
        return height == other.height
    }
}
