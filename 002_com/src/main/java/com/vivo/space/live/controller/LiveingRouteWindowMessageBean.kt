/*
 * Holds one route-window message read by Gson, each property mapped to the JSON key named in its
 * annotation; id and randomTime are non-null Ints, the other fields may be absent and read as
 * null.
 */
package com.vivo.space.live.controller

import com.google.gson.annotations.SerializedName

data class LiveingRouteWindowMessageBean(
    @SerializedName("id") val id: Int,
    @SerializedName("buttonBgColor") val buttonBgColor: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("buttonTextColor") val buttonTextColor: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("jumpType") val jumpType: Int?,
    @SerializedName("randomTime") val randomTime: Int,
    @SerializedName("status") val status: Int?,
    @SerializedName("target") val target: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("titleColor") val titleColor: String?
)
