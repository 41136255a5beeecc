/*
 * Gson model of the live card's mobile and PC jump targets plus the live room page; absent keys
 * stay empty strings.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class FloatingUrl(
    //直播大卡片移动端跳转地址
    @SerializedName("commodityUrlH5")
    val commodityUrlH5: String? = "",
    //直播大卡片PC端跳转地址
    @SerializedName("commodityUrlPC")
    val commodityUrlPC: String? = "",
    //直播详情页地址
    @SerializedName("liveRoomUrl")
    val liveRoomUrl: String? = ""
)
