/*
 * Immutable holder for tid, suspectType and remark; omitted strings default to empty, suspectType
 * to 1.
 */
package com.vivo.space.forum.entity

data class ForumReportPostRequestBean(
    val tid: String? = "",
    val suspectType: Int = 1,
    val remark: String = "",
)
