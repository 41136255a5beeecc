/*
 * Request body for the check made before reporting a main post, holding only tid. Equality and
 * hashing depend on that value alone, and a null hashes to 0.
 */
package com.vivo.space.forum.entity

/**
 * 主贴举报前校验
 */
class ForumCheckPostReportRequestBean() {
    private var tid: String? = ""
    override fun toString(): String {
        return "ForumCheckPostReportRequestBean(tid=$tid)"
    }

    constructor(tid: String?) : this() {
        this.tid = tid
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumCheckPostReportRequestBean) return false
        if (tid != other.tid) return false
        return true
    }

    override fun hashCode(): Int {
        return tid?.hashCode() ?: 0
    }
}
