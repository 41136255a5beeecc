package com.vivo.space.forum.entity

/**
 * @description 检查被举报人
 */
data class ForumCheckUserReportRequestBean(
    val reportedOpenId: String? = "",
)
