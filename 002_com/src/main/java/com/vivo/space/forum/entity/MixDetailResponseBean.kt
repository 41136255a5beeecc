/*
 * Response envelope holding a status code, a message, toast text and nullable
 * MixDetailResponseData.
 */
package com.vivo.space.forum.entity

data class MixDetailResponseBean(
    var code: Int = 0,
    var msg: String? = null,
    var toast: String? = null,
    var data: MixDetailResponseData? = null,
)
