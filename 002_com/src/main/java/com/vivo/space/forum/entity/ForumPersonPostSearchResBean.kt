/*
 * Holds the paging and search parameters for a post search by searchTerm, where mine picks the
 * user's own replies and otherOpenId names another user. Gson serializes it under the field names
 * given in SerializedName. The hand-written toString and hashCode replace the data-class versions,
 * but equals is still generated. hashCode must therefore keep folding in all six constructor
 * properties to stay consistent with equals.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 搜索我的所有回答请求
 */
data class ForumPersonPostSearchResBean (
    @SerializedName("pageNum") private val pageNum: Int = 0,
    @SerializedName("directTrans") private val directTrans: String = "",
    @SerializedName("otherOpenId") private val otherOpenId: String = "",
    // 搜索词
    @SerializedName("searchTerm") val searchTerm: String = "",
    // 是否搜索我的回复
    @SerializedName("mine") val mine: Boolean = true,
    @SerializedName("pageSize") private val pageSize: Int = 0
) {
    override fun toString(): String {
        return "ForumPersonPostSearchResBean(directTrans=$directTrans, mine=$mine, otherOpenId=$otherOpenId, " +
            "pageNum=$pageNum, pageSize=$pageSize, searchTerm=$searchTerm)"
    }

    override fun hashCode(): Int {
        var result = directTrans.hashCode()
        result = 31 * result + mine.hashCode()
        result = 31 * result + otherOpenId.hashCode()
        result = 31 * result + pageNum
        result = 31 * result + pageSize
        result = 31 * result + searchTerm.hashCode()
        return result
    }
}
