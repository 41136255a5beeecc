/*
 * Request body for the check made before reporting a comment, carrying tid and the comment id.
 */
package com.vivo.space.forum.entity

/**
 * @description 评论举报前的校验接口请求数据bean
 */
class ForumCheckCommentReportRequestBean() {
    private var tid: String? = ""
    private var commentId: String? = ""
    override fun toString(): String {
        return "ForumCheckCommentReportRequestBean(tid=$tid, commentId=$commentId)"
    }

    /**
     * Either argument may be null, which replaces the "" default. equals then treats two nulls as
     * matching, and hashCode counts a null as 0.
     */
    constructor(tid: String?, commentId: String?) : this() {
        this.tid = tid
        this.commentId = commentId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumCheckCommentReportRequestBean) return false
        if (tid != other.tid) return false
        if (commentId != other.commentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tid?.hashCode() ?: 0
        result = 31 * result + (commentId?.hashCode() ?: 0)
        return result
    }
}
