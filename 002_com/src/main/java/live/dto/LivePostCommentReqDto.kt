package live.dto

import com.google.gson.annotations.SerializedName

/**
 * 直播评论 请求体
 *
 */
data class LivePostCommentReqDto(
        @SerializedName("roomId") val roomId: String, //直播间Id
        @SerializedName("content") val content: String, //评论内容
        @SerializedName("liveAnchorOpenId") val liveAnchorOpenId: String, //主播Id
        @SerializedName("liveRoomName") val liveRoomName: String, // 直播标题名字
        @SerializedName("replyOpenId") val replyOpenId: String, //被评论用户Id
        @SerializedName("replyCommentId") val replyCommentId: String, //被评论弹幕Id
        @SerializedName("atUsers") val atUsers: List<String>?, //@用户
        @SerializedName("bubbleCode") val bubbleCode: String?//气泡code
)
