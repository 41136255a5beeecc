/*
 * Serializable video description whose fields are nullable and start as null; topic beans hold
 * lists of these, and convert copies each one field by field.
 */
package com.vivo.space.search.searchresult.data

import java.io.Serializable

class VideoBean : Serializable {
    var coverUrl: String? = null
    var videoUrl: String? = null
    var size: Long? = null
    var width: Int? = null
    var height: Int? = null
    var id: Long? = null
    var m3u8Url: String? = null
    override fun toString(): String {
        return "VideoBean(coverUrl=$coverUrl, videoUrl=$videoUrl, size=$size, width=$width, height=$height, id=$id, m3u8Url=$m3u8Url)"
    }
}
