/*
 * Holds one page of a secondary content list with paging counts and a pass-through string; pageNum
 * defaults to -1, hasNext to false and list to null.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Content

data class SecondaryListDataBean (// 每页条数
    @SerializedName("pageSize")
    var pageSize: Int = 0,
    // 当前页码
    @SerializedName("pageNum")
    var pageNum: Int = -1,
    // 是否还有下一页
    @SerializedName("hasNext")
    var hasNext: Boolean = false,
    // 总数
    @SerializedName("total")
    var total: Int = 0,
    // 总页数
    @SerializedName("pageCount")
    var pageCount: Int = 0,
    @SerializedName("directTrans")
    var directTrans: String = "",
    // 内容列表
    @SerializedName("list")
    var list: MutableList<Content>? = null
)
