/*
 * Request body for the check made before reporting a reply, carrying tid and the reply id.
 */
package com.vivo.space.forum.entity

/**
 * @description 回复举报前的校验接口请求数据bean
 */
class ForumCheckReplyReportRequestBean() {
    private var tid: String? = ""
    private var replyId: String? = ""
    override fun toString(): String {
        return "ForumCheckReplyReportRequestBean(tid=$tid, replyId=$replyId)"
    }

    /**
     * Null arguments replace the "" defaults. equals compares both fields and treats two nulls as
     * equal, and hashCode folds them with 31, with null counting as 0.
     */
    constructor(tid: String?, replyId: String?) : this() {
        this.tid = tid
        this.replyId = replyId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumCheckReplyReportRequestBean) return false
        if (tid != other.tid) return false
        if (replyId != other.replyId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tid?.hashCode() ?: 0
        result = 31 * result + (replyId?.hashCode() ?: 0)
        return result
    }
}
