package com.vivo.space.forum.widget

/**
 * A forum tab page whose list can be sent back to its top (and refreshed) when its tab is picked
 * again.
 */
interface ListScrollToTopListener {
    fun listScrollToTop()

    /** True while this page is the tab the forum pager shows. */
    fun isCurrentTab(): Boolean
}
