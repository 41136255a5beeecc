/*
 * Collects the text params and file parts of a multipart post request, together with flags and a
 * media size set while the request is filled; the flag setters can only turn a flag on.
 */
package com.vivo.space.forum.share.helper

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class PostReqBean(
    val params: MutableMap<String, RequestBody> = mutableMapOf(),
    val parts: MutableList<MultipartBody.Part> = mutableListOf(),
    var hasMultimediaFile: Boolean = false,
    var exitPublishByFileNoExist: Boolean = false,
    var medIaSize: String = ""
) {

    fun setHasMultimediaFile() {
        hasMultimediaFile = true
    }

    fun setExitPublishByFileNoExist() {
        exitPublishByFileNoExist = true
    }

    fun setMediaSize(e: String) {
        medIaSize = e
    }
}
