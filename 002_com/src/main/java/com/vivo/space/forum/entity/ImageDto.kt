/*
 * Describes one image record in which every field is nullable, so any attribute may be absent.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
data class ImageDto(
    val antispamDesc: String?,
    val antispamId: String?,
    val antispamStatus: Int?,
    val fileId: String?,
    val height: Int?,
    val id: String?,
    val imageType: Int?,
    val isDraft: Boolean?,
    val oldbbsAid: String?,
    val size: Long?,
    val status: Int?,
    val url: String?,
    val videoId: String?,
    val webp: String?,
    val width: Int?,
)
