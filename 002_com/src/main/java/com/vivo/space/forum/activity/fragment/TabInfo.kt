/*
 * Immutable record of one tab's id, display name and position.
 */
package com.vivo.space.forum.activity.fragment

public data class TabInfo(
    val tabId: String,
    val tabName: String,
    val tabPosition: Int,
)
