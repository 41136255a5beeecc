/*
 * Follow request naming the anchor openId, the action string and the room id.
 */
package live.dto

import com.google.gson.annotations.SerializedName

data class LiveFollowReqDto(
    @SerializedName("liveAnchorOpenId")
    val liveAnchorOpenId: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("roomId")
    val roomId: String
) {
}
