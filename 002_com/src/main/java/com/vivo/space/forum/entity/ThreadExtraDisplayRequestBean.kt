package com.vivo.space.forum.entity

import request.AbstractConnection

/**
 * Thread Extra Display Request
 */

class ThreadExtraDisplayRequestBean(tid: String) : AbstractConnection() {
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
