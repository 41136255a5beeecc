/*
 * @Keep keeps this request's field names through shrinking; directTrans may be omitted.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep

@Keep
data class VPickRequestBean(
    val directTrans: String = "",
    val pageNum: Int,
    val pageSize: Int
)
