/*
 * Describes a media item by file type, with an optional path, name and base64 content.
 */
package com.vivo.ai.gptlinksdk.atom.entity.specific

import androidx.annotation.Keep

import com.vivo.ai.gptlinksdk.atom.base.Entity

@Keep
class MediaEntity(
    val mediaType: MediaType
): Entity() {
    enum class MediaType {JPG, PNG, MP4}
    var mediaPath: String? = null
    var mediaName: String? = null
    var base64: String? = null
    /**
     * Passes even when path, name and base64 are all null.
     */
    override fun validate(): Boolean {
        return true
    }
}
