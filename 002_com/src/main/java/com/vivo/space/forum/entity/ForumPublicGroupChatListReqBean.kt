/*
 * Paged group-list request whose directTrans and queryOpenId may be null, with pageSize defaulting
 * to 10. hashCode folds in all four constructor properties, matching the generated equals.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * 进群求Bean
 */
data class ForumPublicGroupChatListReqBean(
    @SerializedName("pageNum") private val pageNum: Int,

    @SerializedName("directTrans") private val directTrans: String?,
    @SerializedName("queryOpenId") private val queryOpenId: String?,
    @SerializedName("pageSize") private val pageSize: Int = 10
) {
    override fun toString(): String {
        return "ForumPublicGroupChatListReqBean(pageNum=$pageNum, pageSize=$pageSize, directTrans=$directTrans, " +
            "queryOpenId=$queryOpenId)"
    }

    override fun hashCode(): Int {
        var result = pageNum
        result = 31 * result + pageSize
        // A null string adds 0. For example, pageNum 2, pageSize 10 and both strings null give 2,
        // then 72, then 2232, then 69192.
        result = 31 * result + (directTrans?.hashCode() ?: 0)
        result = 31 * result + (queryOpenId?.hashCode() ?: 0)
        return result
    }
}
