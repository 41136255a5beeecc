package com.vivo.space.search.searchresult.data

/**
 * 搜索结果热门咨询bean
 */
data class SearchConsultBean(
    val content: String?,
) : SearchResultItemBaseBean()
