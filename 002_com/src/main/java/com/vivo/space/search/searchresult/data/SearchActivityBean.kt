package com.vivo.space.search.searchresult.data

/**
 * 搜索结果活动图数据bean
 */
data class SearchActivityBean(
    val foldBannerImg: String?,
    val reportContent: String?,
    val bannerTitle: String?,
    val bannerSubTitle: String?,
    val bannerType: Int?,
    val linkUrl: String?,
    val bannerImg: String?,
) : SearchResultItemBaseBean()
