package com.vivo.space.forum.view

/**
 * A scrolling view that can let its parent take horizontal drags.
 */
interface ScrollTouchInterceptor {
    /**
     * With [intercept] true a mostly horizontal drag is handed to the parent; false keeps it.
     */
    fun setInterceptEnabled(intercept: Boolean)
}
