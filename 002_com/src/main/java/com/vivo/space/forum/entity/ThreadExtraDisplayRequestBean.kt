package com.vivo.space.forum.entity

/**
 * Thread Extra Display Request
 */

class ThreadExtraDisplayRequestBean(tid: String) {
    /**
     * Thread ID
     */
    private val tid = tid

    /**
     * Display Type
     * Default: 0
     */
    private val displayType = 0
}
