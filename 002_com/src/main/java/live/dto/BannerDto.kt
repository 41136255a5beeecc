/*
 * Gson model of a banner with title, button name, pictures and H5 and deeplink links. All
 * parameters have defaults, so a no-arg constructor exists; keys the JSON leaves out stay empty
 * strings, while an explicit JSON null still gives null.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class BannerDto(
    /**
     * 标题
     */
    @SerializedName("bannerTitle")
    val bannerTitle: String? = "",
    /**
     * 按钮名称
     */
    @SerializedName("buttonName")
    val buttonName: String? = "",
    /**
     * 轮播图名称
     */
    @SerializedName("bannerName")
    val bannerName: String? = "",
    /**
     * 轮播图链接地址
     */
    @SerializedName("bannerPicture")
    val bannerPicture: String? = "",
    /**
     * 新轮播图链接地址
     */
    @SerializedName("linkUrlH5")
    val linkUrlH5: String? = "",
    /**
     * 新deeplink链接地址
     */
    @SerializedName("linkUrlDeeplink")
    val linkUrlDeeplink: String? = "",
    /**
     * 新轮播图url
     */
    @SerializedName("bannerPictureNew")
    val bannerPictureNew: String? = ""
)
