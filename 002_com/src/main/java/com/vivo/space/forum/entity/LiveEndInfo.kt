/*
 * Carries one randomTime integer, 0 by default.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class LiveEndInfo(
    @SerializedName("randomTime")
    val randomTime: Int = 0,
)
