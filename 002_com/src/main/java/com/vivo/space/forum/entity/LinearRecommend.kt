package com.vivo.space.forum.entity

/**
 * 关注推荐
 */
data class LinearRecommend(
    val dataList: List<ForumFollowAndFansUserDtoBean>?,
)
