/*
 * User search result; as a data class, its equality, hashing and toString use only the eight
 * constructor values, not the inherited base fields.
 */
package com.vivo.space.search.searchresult.data

data class SearchUserBean(
    val uid: String?,
    val designationName: String?,
    val designationTypeIcon: Int?,
    val vivoNumber: String?,
    val signature: String?,
    val openId: String?,
    val bbsName: String?,
    val avatar: String?
) : SearchResultItemBaseBean()
