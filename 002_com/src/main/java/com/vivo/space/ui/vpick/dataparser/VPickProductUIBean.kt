package com.vivo.space.ui.vpick.dataparser

import java.math.BigDecimal

class VPickProductUIBean {

    /**
     * @property itemType Product layout type
     * @property interventionId Intervention ID
     * @property interventionType Intervention Type
     */
    private val itemType: Int = 0
    private val interventionId: String = ""
    private val interventionType: Int = 0
    private val productItem: ProductItem? = null
    /**
     * Not part of equals, hashCode or toString, so two beans that differ only in their labels
     * compare equal and print the same.
     */
    private var labelList: List<PromotionDto>? = null

    /**
     * @property skuId  商品skuId
     * @property commodityPic  商品主图地址
     * @property tagPic  商品标签图地址
     * @property brief  商品简介
     * @property netPrice  商品价格
     * @property netPriceDes  商品价格文案
     * @property productStatus 商品状态 0:可售/1:已下架/2:无货/3：敬请期待
     * @property governmentSubsidy 是否支持国补 false不支持，true支持，null没有字段
     * @property productActivityStatus 商品营销信息 0预售/1直播/2拼团
     * @property promotionDtoList 商品营销信息列表
     * @property originalHint 商品原价
     * @property shopUrl 商城地址
     * @property type 商品类型
     * @property colors 商品可选颜色列表
     * @property productParamList 商品参数展示列表
     * @property commentInfoDto 商品评论信息
     * @property preCommodityImg 预置库商品图片
     * @property preLoadCommoditySkuInfoStr 预置库商品套餐信息
     * @property jumpType 商品跳转条件
     */
    data class ProductItem(
        val spuId: Long?,
        val spuName: String?,
        private val skuId: Long?,
        val commodityPic: String?,
        val tagPic: String?,
        val brief: String?,
        private val netPrice: BigDecimal?,
        val netPriceDes: String?,
        val productStatus: Int?,
        val governmentSubsidy: Boolean?,
        val productActivityStatus: Int?,
        val promotionDtoList: List<PromotionDto>?,
        val originalHint: String?,
        val shopUrl: String?,
        private val type: Int?,
        private val colors: List<String>?,
        private val productParamList: List<ProductParam>?,
        private val commentInfoDto: CommentInfoDto?,
        private val preCommodityImg: String?,
        private val preLoadCommoditySkuInfoStr: String?,
        val jumpType: Int,

        /**
         * 是否显示近期搜索标签
         */
        var isShowRecentlySearchedLabel: Boolean = false,
        val commentTagDto: CommentTagDto?
    ) {
        /**
         * 展示的原价
         */
        var displayedOriginHint: String = ""
    }

    data class PromotionDto(
        /**
         * 优惠业务类型
         */
        val promotionCode: Int,

        /**
         * 优惠时机
         */
        private val discountDesc: String,

        /**
         * 优惠内容
         */
        val brief: String,

        /**
         * 具体活动
         */
        val serviceName: String
    ) {
        /**
         * Builds an instance with no arguments, using 0 and empty strings as the defaults.
         */
        constructor() : this(0, "", "", "")
    }

    data class CommentInfoDto(
        /**
         * 评论数量
         */
        private val commentNum: String,

        /**
         * 好评率
         */
        private val satisfaction: String
    ) {
        /**
         * Builds an instance with no arguments, with both fields set to empty strings.
         */
        constructor() : this("", "")
    }

    /**
     * 评论标签
     */
    data class CommentTagDto(
        val tagId: Int,
        val tagName: String,
        val tagType: Short,
        val evaluateNum: Int

    ) {
        /**
         * Builds an instance with no arguments; the 0 passed for tagType becomes a Short.
         */
        constructor() : this(0, "", 0, 0)
    }

    data class ProductParam(
        val paramName: String,
        val paramDesc: String
    ) {
        /**
         * Builds an instance with no arguments, with an empty name and an empty description.
         */
        constructor() : this("", "")
    }

    object VPickPromotionLabelType {
        // 国补角标
        const val LABEL_TYPE_COUNTRY_SUBSIDY = 0

        // 免息
        const val LABEL_TYPE_INTEREST_FREE = 1

        // 优惠券
        const val LABEL_TYPE_COUPON = 2

        // 满减
        const val LABEL_TYPE_FULL_REDUCTION = 3

        // 赠品标签
        const val LABEL_TYPE_GIFT = 4

        // 以旧换新标签
        const val LABEL_TYPE_CASH_COUPON = 5

        // 7天惠敏保
        const val LABEL_TYPE_SEVEN_DAY_PRICE_PROTECTION = 6
    }

    /**
     * Holds the productStatus codes 0 to 3 that are listed on ProductItem.
     */
    object VPickProductStatusType {
        // 可售
        const val PRODUCT_AVAILABLE = 0

        // 已下架
        const val PRODUCT_TAKEN_DOWN = 1

        // 无货(即缺货)
        const val PRODUCT_OUT_OF_STOCK = 2

        // 敬请期待
        const val PRODUCT_COMING_SOON = 3
    }

    /**
     * Holds the productActivityStatus codes 0 to 2 that are listed on ProductItem.
     */
    object VPickProductActivityStatusType {
        // 预售
        const val LABEL_PRE_SALE = 0

        // 直播
        const val LABEL_LIVE_STREAMING = 1

        // 拼团
        const val LABEL_GROUP_BUYING = 2

    }

    /**
     * Covers the same four fields that equals compares, so equal beans always get equal hashes.
     * Keep the two lists in step when adding a field.
     */
    override fun hashCode(): Int {
        // Each step is result = 31 * result + next field. For example, itemType 2 followed by an
        // id hash of 5 gives 67 before the remaining fields.
        var result = itemType
        result = 31 * result + interventionId.hashCode()
        result = 31 * result + interventionType
        // A null productItem adds 0, matching equals, where two null items count as equal.
        result = 31 * result + (productItem?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VPickProductUIBean(itemType=$itemType, interventionId=$interventionId, interventionType=$interventionType, productItem=$productItem)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VPickProductUIBean) return false

        if (itemType != other.itemType) return false
        if (interventionId != other.interventionId) return false
        if (interventionType != other.interventionType) return false
        if (productItem != other.productItem) return false

        return true
    }
}
