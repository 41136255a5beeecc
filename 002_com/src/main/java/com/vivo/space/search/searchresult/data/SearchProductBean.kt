/*
 * Holds one product shown in search results and builds the labels drawn for it. getMergeLabelList
 * computes the list on its first call and caches it in mergeLabelList, so later calls return that
 * same list.
 */
package com.vivo.space.search.searchresult.data

import java.math.BigDecimal

data class SearchProductBean(
    val spuId: String?,
    val spuName: String?,
    val skuId: String?,
    val commodityPic: String?,
    val tagPic: String?,
    val colors: MutableList<String>?,
    val brief: String?,
    val productParamList: List<ProductSellPointItem>?,
    val netPriceDes: String?,
    val netPrice: BigDecimal?,
    val productStatus: Int?,
    val governmentSubsidy: Boolean?,
    val productActivityStatus: Int?,
    val promotionDtoList: List<SearchPromotionItem>?,
    val commentInfoDto: CommentInfoBean?,
    val originalHint: String?,
    val shopUrl: String?,
    val type:Int?,
    val preCommodityImg: String?,
    val preLoadCommoditySkuInfoStr:String?
) : SearchResultItemBaseBean() {
    private var mergeLabelList: ArrayList<SearchPromotionItem>? = null
    fun getMergeLabelList(): List<SearchPromotionItem> {
        mergeLabelList?.let {
            return it
        }
        val list = ArrayList<SearchPromotionItem>()
        // A status of 1 or 2 yields one label coded status plus 110 (1 becomes 111). Any other
        // status, null included, takes the activity and promotion path.
        if(productStatus!=1 && productStatus != 2){
            try {
                // A null or negative activity status adds nothing. For example, 3 becomes code
                // 103, outside the 0 to 4 promotion range.
                productActivityStatus?.takeIf { it >= 0 }?.run {
                    //将状态码后移，100偏移
                    list.add(SearchPromotionItem().also { it -> it.promotionCode = this + 100 })
                }
            }catch (e:Throwable){ }
            promotionDtoList?.forEach {
                // Only promotions coded 0 to 4 inclusive are kept, in list order, after any
                // activity label.
                if (it.promotionCode in 0 .. 4){
                    list.add(it)
                }
            }
        }else{
            list.add(SearchPromotionItem().also { it.promotionCode = productStatus + 110 })
        }
        // An empty result is cached too, because the cache is checked only for null.
        mergeLabelList = list
        return list
    }
}
