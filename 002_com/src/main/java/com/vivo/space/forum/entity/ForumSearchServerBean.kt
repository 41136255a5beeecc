/*
 * Holds a page of Content search results with paging counts; every field has a default, so it can
 * be built empty.
 */
package com.vivo.space.forum.entity

import com.vivo.space.common.bean.Content

data class ForumSearchServerBean(var hasNext: Boolean = false, var list: List<Content>? = null,
                                 var pageCount: Int = 0, var pageNum: Int = 0, var pageSize: Int = 0, var total: Int = 0,
                                 var directTrans: String = "")
