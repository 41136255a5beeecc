package live.dto

import com.google.gson.annotations.SerializedName

/**
 * 直播间点赞数据
 */
data class LiveDoLikeDto(
    @SerializedName("liveRoomId")
    val liveRoomId: String,
    @SerializedName("liveSceneId")
    val liveSceneId: String,
    @SerializedName("likeNum")
    val likeNum: Int, // 点赞数量
    @SerializedName("openId")
    val openId: String,
){}
