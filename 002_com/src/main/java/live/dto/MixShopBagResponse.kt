/*
 * Gson-mapped shopping bag response with a commodity list, one banner and a list of banners.
 */
package live.dto

import com.google.gson.annotations.SerializedName
import com.vivo.space.live.data.LiveCommodity

/**
 * The JSON key commodityList fills bagList, so the property and key names differ.
 */
data class MixShopBagResponse(
        @SerializedName("commodityList") val bagList: List<LiveCommodity>? = null,
        @SerializedName("bannerDto") val bannerDto: BannerDto?= null,
        @SerializedName("bannerDtoList") val bannerDtoList: List<BannerDto>?= null
)
