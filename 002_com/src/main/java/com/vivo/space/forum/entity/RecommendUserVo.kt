/*
 * Carries one card of recommended users parsed by Gson; every field is mutable, position defaults
 * to 0, and the rest default to null.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class RecommendUserVo(
    @SerializedName("position") var position: Int = 0,
    @SerializedName("recommendUserDtoList") var recommendUserDtoList: List<UserDto>? = null,
    @SerializedName("subTitle") var subTitle: String? = null,
    @SerializedName("cardColor") var cardColor: String? = null,
    @SerializedName("userPoolId") var userPoolId: String? = null
)
