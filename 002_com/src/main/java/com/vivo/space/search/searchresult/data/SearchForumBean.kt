/*
 * Forum search result item with all fields nullable, sharing the search result item base type.
 */
package com.vivo.space.search.searchresult.data

data class SearchForumBean(
    val jumpType: Int?,
    val name: String?,
    val icon: String?,
    val threads: Int?,
    val jumpLink: String?,
    val forumId: String?,
    val interactions: Int?,
) : SearchResultItemBaseBean()
