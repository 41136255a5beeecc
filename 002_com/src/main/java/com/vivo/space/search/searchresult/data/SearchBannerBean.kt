package com.vivo.space.search.searchresult.data

/**
 * 搜索结果区域bannerBean
 */
data class SearchBannerBean(
    val foldBannerImg: String?, // 最新活动数据时对应的折叠样式活动图
    val reportContent: String?,
    val bannerTitle: String?,
    val bannerSubTitle: String?,
    val bannerType: Int?,
    val linkUrl: String?,
    val bannerImg: String?,
    val releaseType: String?, // 一图模式还是最新活动模式
) : SearchResultItemBaseBean()
