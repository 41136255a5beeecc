package com.vivo.space.search.searchresult.data

/**
 * 搜索结果关键词数据bean
 */
data class SearchChoiceBean(
    val content: String?,
) : SearchResultItemBaseBean()
