/*
 * Parameters for paging a question post list by topicId and order, with lastId as a cursor and
 * pageSize defaulting to 10. All fields are non-null, so toString and hashCode use them directly.
 * hashCode covers all six constructor properties, like the generated equals. Its repeated
 * multiplications by 31 wrap silently on Int overflow.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 服务问题，查询我的其他的问题的列表请求参数类
 */
data class ForumQuestionPostListReqBean(
    @SerializedName("pageNum") private val pageNum: Int,
    @SerializedName("topicId") private val topicId: Int,
    @SerializedName("order") private val order: Int,
    @SerializedName("lastId") private val lastId: String,
    @SerializedName("directTrans") private val directTrans: String,
    @SerializedName("pageSize") private val pageSize: Int = 10
) {
    override fun toString(): String {
        return "ForumQuestionPostListReqBean(pageNum=$pageNum, pageSize=$pageSize, lastId=$lastId, " +
            "topicId=$topicId, order=$order, directTrans=$directTrans)"
    }

    override fun hashCode(): Int {
        var result = pageNum
        result = 31 * result + pageSize
        result = 31 * result + lastId.hashCode()
        result = 31 * result + topicId
        result = 31 * result + order
        result = 31 * result + directTrans.hashCode()
        return result
    }
}
