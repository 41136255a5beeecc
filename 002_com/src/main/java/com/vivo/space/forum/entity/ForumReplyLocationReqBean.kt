/*
 * Bundles a thread id, page size and target comment and reply ids as request fields.
 */
package com.vivo.space.forum.entity

data class ForumReplyLocationReqBean(val tid: String, private val pageSize: String, val locationCommentId: String, val locationReplyId: String) {

    /**
     * Callers omit pageSize, which is then fixed at "20".
     */
    constructor(tid: String, locationCommentId: String, locationReplyId: String) : this(tid, "20", locationCommentId, locationReplyId)

}
