package live.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 直播间商品数据
 */
data class LiveCommodityDto(
    /**
     * 商品名称
     */
    @SerializedName("commodityName")
    val commodityName: String? = "",

    /**
     * 现价
     */
    @SerializedName("livePrice")
    val livePrice: BigDecimal? = null,

    /**
     * 角标
     */
    @SerializedName("skuTagIcon")
    val skuTagIcon: String? = "",

    /**
     * 图片
     */
    @SerializedName("skuImage")
    val skuImage: SkuImageBean? = null,

    /**
     * 是否有货
     */
    @SerializedName("hasStore")
    val hasStore: Boolean = false,

    /**
     * SkuId
     */
    @SerializedName("skuId")
    val currentSkuId: Long? = null,

    /**
     * SpuId
     */
    @SerializedName("spuId")
    val currentSpuId: Long? = null,

    @SerializedName("isSecKill")
    val isSecKill: Boolean = false,

    @SerializedName("activityId")
    val activityId: String? = null,

    @SerializedName("msgType")
    val msgType: Int? = null
)
