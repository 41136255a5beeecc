package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 论坛屏蔽用户列表
 */
data class ForumShiledUserReSultBean(
    @SerializedName("hasNext")
    var hasNext: Boolean = false,
    @SerializedName("directTrans")
    var directTrans: String? = null,
    @SerializedName("load")
    var list: List<ForumFollowAndFansUserDtoBean.UserBean>? = null
)
