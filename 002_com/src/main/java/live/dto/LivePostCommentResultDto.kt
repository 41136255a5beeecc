package live.dto

import com.google.gson.annotations.SerializedName

/**
 * 直播评论  返回数据
 */
data class LivePostCommentResultDto(
        @SerializedName("id") val id: String? = "",
        @SerializedName("phoneNum") val phoneNum: String? = "", //手机号
        @SerializedName("memberLevel") val memberLevel: Int = 1, //会员等级
        @SerializedName("feIconWithTextUrl") val feIconWithTextUrl: String? = "", //会员标识带文本（前端直接渲染)
        @SerializedName("levelName") val levelName: String? = ""  ,// 等级名称
        @SerializedName("iconWithTextUrl") val iconWithTextUrl: String? = "", //会员标识带文本
        @SerializedName("deepLinkUrl") val deepLinkUrl: String? = ""   //会员等级跳转链接
)
