/*
 * Wraps the single tabId sent when refreshing navigation.
 */
package com.vivo.space.forum.entity

data class ForumRefreshNavReqBean(
    private val tabId: String
)
