/*
 * Holds a thread id and its author, with value equality, hashing and printing. Both fields start
 * as null and no constructor sets them.
 */
package com.vivo.space.forum.entity

import com.vivo.space.common.bean.Author

class NoContentBean {

    /**
     * Private, so it is seen only through equals, hashCode and toString.
     */
    private val tid: String? = null
    val author: Author? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoContentBean) return false

        if (tid != other.tid) return false
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tid?.hashCode() ?: 0
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NoContentBean(tid=$tid, author=$author)"
    }

}
