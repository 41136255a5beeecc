/*
 * Holds paging state: a completion flag plus a private page number, page size and total, compared
 * and hashed by all four values.
 */
package com.vivo.space.forum.entity

class Page {

    // 加载完成标记
    var loadComplete = false

    private var pageNum = 0
    private var pageSize = 0
    private var total = 0

    /**
     * Folds the fields with the usual 31 multiplier in the same order equals checks them, so equal
     * pages always hash alike.
     */
    override fun hashCode(): Int {
        var result = loadComplete.hashCode()
        result = 31 * result + pageNum
        result = 31 * result + pageSize
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        return "Page(loadComplete=$loadComplete, pageNum=$pageNum, pageSize=$pageSize, total=$total)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Page) return false

        if (loadComplete != other.loadComplete) return false
        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false

        return total == other.total
    }

}
