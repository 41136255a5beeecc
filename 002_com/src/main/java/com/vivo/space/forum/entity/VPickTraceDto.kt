/*
 * Mutable holder of abId and requestId, both defaulted and kept by @Keep.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep

@Keep
data class VPickTraceDto(
    var abId: String = "",
    var requestId: String = ""
)
