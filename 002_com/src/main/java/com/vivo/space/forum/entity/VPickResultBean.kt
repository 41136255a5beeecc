/*
 * Response envelope: code, message, server time, toast and a nullable VPickPageDto.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep

@Keep
data class VPickResultBean(
    val code: Int,
    val data: VPickPageDto?,
    val msg: String,
    val serverTime: Long,
    val toast: String
)
