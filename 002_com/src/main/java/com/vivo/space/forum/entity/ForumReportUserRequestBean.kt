/*
 * Immutable holder keyed by reportedOpenId; an omitted suspectType defaults to 1, strings to
 * empty.
 */
package com.vivo.space.forum.entity

data class ForumReportUserRequestBean(
    val reportedOpenId: String? = "",
    val suspectType: Int = 1,
    val remark: String = "",
)
