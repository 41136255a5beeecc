package com.vivo.space.ui.vpick.dataparser

/**
 * The defaults allow an instance with no arguments, and bannerItems stays null when absent.
 */
data class VPickBannerUIBean(
    val itemType: Int = 0, // 模块类型
    val interventionId: String = "", // 模块id
    val interventionType: Int = 0, // 模块样式类型
    val bannerItems: List<BannerItem>? = null, // Banner
) {
    /**
     * Here interventionId is a nullable Int, unlike the outer String.
     */
    data class BannerItem(
        val interventionId: Int?, // ID
        val bannerName: String?, // 名称
        val bannerPicUrl: String?, // 素材
        val jumpType: Int, // 跳转类型
        val jumpUrl: String?, // 跳转URL
    )
}
