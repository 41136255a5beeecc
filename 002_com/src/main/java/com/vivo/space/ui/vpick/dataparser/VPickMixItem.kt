/*
 * Flat row model for a mixed list: itemType picks the card style, and one of bannerItems,
 * liveRoomItem, productItem or contentItem carries that card's data, beside slot, ranking,
 * recommendation and floor fields.
 */
package com.vivo.space.ui.vpick.dataparser

/**
 * Every property has a default, so VPickMixItem() is a cache-marked row with no payload;
 * interventionId is Int? here but a String in VPickLiveRoomUIBean.
 */
data class VPickMixItem(
    val isFromCache: Boolean = true,
    val itemType: Int = 0,
    val interventionId: Int? = null,
    val interventionType: Int? = null,
    val score: String? = null,
    val backgroundType: Int = 0,
    val floorPos: Int = 0,
    val bannerItems: List<VPickBannerUIBean.BannerItem>? = null,
    val liveRoomItem: VPickLiveRoomUIBean.LiveRoomItem? = null,
    val productItem: VPickProductUIBean.ProductItem? = null,
    val contentItem: VPickContentUIBean.ContentItem? = null,
    val showUser: Int? = null,
    val recommendLabels: String? = null,
    val recommendIds: String? = null,
    val requestId: String? = null,
    val locationFloorName: String? = null,
    val locationFloorId: Int? = null,
) {

    /**
     * TYPE_ and INTERVENTION_TYPE_ values overlap at 0 to 2, so compare itemType only with TYPE_
     * and interventionType only with INTERVENTION_TYPE_.
     */
    companion object {
        const val TYPE_BANNER = 0  // 顶部轮播图banner
        const val TYPE_LIVE_ROOM = 1 // 直播间样式
        const val TYPE_PRODUCT = 2 // 好物样式
        const val TYPE_CONTENT = 3 // 内容样式
        const val INTERVENTION_TYPE_BANNER: Int = 0
        const val INTERVENTION_TYPE_LIVE_ROOM: Int = 1
        const val INTERVENTION_TYPE_MANUAL_CONFIGURED_PRODUCT: Int = 2
        const val INTERVENTION_TYPE_ALGO_RECOMMENDED_PHONE: Int = 3
        const val INTERVENTION_TYPE_ALGO_RECOMMENDED_ACCESSORIES: Int = 4
        const val INTERVENTION_TYPE_ALGO_RECOMMENDED_VIRTUAL_PRODUCT: Int = 5
        const val INTERVENTION_TYPE_ALGO_RECOMMENDED_DEVICE_RELATED_POST: Int = 6 //设备关联帖子
        const val INTERVENTION_TYPE_PURE_ALGO_RECOMMENDED_SPU: Int = 7
        private val INTERVENTION_TYPE_LEGACY_CURATED_POST = null
    }
}
