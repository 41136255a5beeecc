/*
 * Groups a comment id, last id, sort order, page number, page size and thread id as request
 * fields.
 */
package com.vivo.space.forum.entity

data class ForumReplyMiddleReqBean(val commentId: String, val lastId: String, val order: String, val pageNum: Int, private val pageSize: String, val tid: String)  {

    /**
     * Takes pageNum first and fixes pageSize at "20".
     */
    constructor(pageNum: Int, commentId: String, lastId: String, order: String, tid: String) : this(commentId, lastId, order, pageNum, "20", tid)

}
