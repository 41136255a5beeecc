/*
 * Medal details for the queried user, read by Gson from the serialized names, with strings left
 * null when absent.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * All parameters are defaulted, so a missing medalQuantity stays 0 instead of failing.
 */
data class ForumMedalInfoResultBean(
    @SerializedName("medalQuantity") var medalQuantity: Int = 0,
    @SerializedName("medalTaskCode") private var medalTaskCode: String? = null,
    // 名字
    @SerializedName("name") var name: String? = null,
    // 徽章图片
    @SerializedName("imageUrl") private var imageUrl: String? = null,
    // 描述
    @SerializedName("description") var description: String? = null,
    @SerializedName("medalProportionText") var medalProportionText: String? = null,
    // 徽章跳转链接
    @SerializedName("medalWallLinkUrl") var medalWallLinkUrl: String? = null,
    @SerializedName("myMedalWallLinkUrl") var myMedalWallLinkUrl: String? = null,
    @SerializedName("memberMedalFullImage") var memberMedalFullImage: String? = null
)
