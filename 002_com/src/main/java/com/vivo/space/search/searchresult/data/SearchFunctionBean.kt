/*
 * Holds one banner entry for search results, with its images, titles, type, link and report text.
 */
package com.vivo.space.search.searchresult.data

data class SearchFunctionBean(
    val foldBannerImg: String?,
    val reportContent: String?,
    val bannerTitle: String?,
    val bannerSubTitle: String?,
    val bannerType: Int?,
    val linkUrl: String?,
    val bannerImg: String?
) : SearchResultItemBaseBean()
