/*
 * Chat user data parsed by Gson, where the string fields default to empty and action, the only
 * var, defaults to 0.
 */
package live.dto

import com.google.gson.annotations.SerializedName

/**
 * 直播间聊天的用户数据
 */
data class LiveUserDto(
    @SerializedName("openId")
    val openId: String? = "",
    @SerializedName("userName")
    val userName: String? = "",
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("slogan")
    val slogan: String? = "",
    @SerializedName("action")
    var action: Int = 0, // 动作
    @SerializedName("designationIcon")
    val designationIcon: Int = 0, // 头衔图标
    @SerializedName("designationName")
    val designationName: String? = "" // 头衔名
) {
    override fun toString(): String {
        // Leaves out openId, so logged output shows the user without that identifier.
        return "userName = $userName avatar = $avatar slogan = $slogan action = $action designationIcon = $designationIcon designationName = $designationName"
    }
}
