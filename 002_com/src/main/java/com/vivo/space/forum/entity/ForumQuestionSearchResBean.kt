/*
 * Question search query with pageNum and searchWord public and pageSize defaulting to 20. The
 * hand-written hashCode covers all four constructor properties, matching the generated equals.
 */
package com.vivo.space.forum.entity

/**
 * 服务问题搜索页结果
 */
data class ForumQuestionSearchResBean(
    val pageNum: Int,
    private val directTrans: String,
    val searchWord: String,
    private val pageSize: Int = 20
) {
    override fun toString(): String {
        return "ForumQuestionSearchResBean(pageNum=$pageNum, pageSize=$pageSize, directTrans=$directTrans, " +
            "searchWord=$searchWord)"
    }

    override fun hashCode(): Int {
        var result = pageNum
        result = 31 * result + pageSize
        result = 31 * result + directTrans.hashCode()
        result = 31 * result + searchWord.hashCode()
        return result
    }
}
