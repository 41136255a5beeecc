/*
 * Request identifying a live room, with scene and SPU ids that may be null.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LiveCommodityReqDto(
    @SerializedName("liveRoomId")
    val liveRoomId: String,
    @SerializedName("liveSceneId") // 直播场次ID
    val liveSceneId: Long?,
    @SerializedName("spuId") // 取哪个商品数据返回
    val spuId: Long?
) {
}
