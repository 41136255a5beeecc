package com.vivo.space.forum.entity

/**
 * Defaults ask for page 1 at 20 items per page; readUniteContentIds may be null.
 */
data class ForumFollowFeedsRequestBean(
    private val pageNum: Int = 1,
    private val pageSize: Int = 20,
    private val directTrans: String = "",
    private val tabId: String = "",
    private val readUniteContentIds: List<String>? = emptyList(),
    /** Which list page asks; left out of the request when null. */
    private val pageFlag: Int? = null
)
