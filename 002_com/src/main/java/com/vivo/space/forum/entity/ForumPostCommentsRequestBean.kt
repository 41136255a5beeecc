/*
 * Carries the paging, sort order and lastId cursor for loading a post's comments. toString and
 * hashCode are written out by hand. hashCode mixes all five constructor properties, so it stays
 * consistent with the generated equals.
 */
package com.vivo.space.forum.entity

/**
 * 评论请求Bean
 */
data class ForumPostCommentsRequestBean(
    private val pageNum: Int = 1,
    private val tid:String = "",
    private val pageSize:String = "",
    //排序方式
    private val order: String = "",
    private val lastId:String = "",
) {
    override fun toString(): String {
        return "ForumPostCommentsRequestBean(tid=$tid, pageSize=$pageSize, order=$order, pageNum=$pageNum, " +
            "lastId=$lastId)"
    }

    override fun hashCode(): Int {
        var result = tid.hashCode()
        result = 31 * result + pageSize.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + pageNum
        result = 31 * result + lastId.hashCode()
        return result
    }
}
