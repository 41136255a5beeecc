/*
 * Holds three integer relation counters read from JSON by Gson, each defaulting to 0, and is
 * Serializable.
 */
package com.vivo.space.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RelateDtoBean(
    @SerializedName("related")
    val related: Int = 0,
    @SerializedName("interRelated")
    val interRelated: Int = 0,
    @SerializedName("beRelated")
    val beRelated: Int = 0,
) : Serializable
