package share2

import com.google.gson.annotations.SerializedName

/**
 * Js动态注入分享/或者用户在会员页点击运营位、卡片中导购用户分享所用参数
 * @param dialogAdvTitle “广告类型”分享弹框标题
 * @param dialogAdvContent “广告类型”分享弹框引导文案
 * @param dialogAdvImg “广告类型”分享弹框引导图
 * @param dialogAdvImgJump “广告类型”分享弹框引导图点击跳转链接
 * @param dialogCustomTitle “自定义类型”分享弹框部分标题/标题图
 * @param dialogCustomContent “自定义类型”分享弹框部分引导文案/引导图
 * @param dialogCustomContentJump “自定义类型”分享弹框引导文案点击跳转链接/引导图点击跳转地址
 * @param dialogAdvIcon “广告类型”分享弹框部分icon
 * @param dialogAdvBg “广告类型”分享弹框默认背景
 * @param dialogAdvTextColor “广告类型”分享弹框部分文字色值
 * @param sharePosterToSpaceFlag 生成长图返回后能否分享至朋友圈
 * @param notSharePosterToWxFriend 能否分享至微信好友
 * @param posterLargeImg 分享海报合成时，背景使用的图
 * @param shareFrom 分享来源标识
 * @param shareSKUId 选中的商品 ID
 */
data class ShareShopJsBean(
    @SerializedName("dialogAdvTitle")
    val dialogAdvTitle: String? = "",
    @SerializedName("dialogAdvContent")
    val dialogAdvContent: String? = "",
    @SerializedName("dialogAdvImg")
    val dialogAdvImg: String? = "",
    @SerializedName("dialogAdvImgJump")
    val dialogAdvImgJump: String? = "",
    @SerializedName("dialogCustomTitle")
    val dialogCustomTitle: String? = "",
    @SerializedName("dialogCustomContent")
    val dialogCustomContent: String? = "",
    @SerializedName("dialogCustomContentJump")
    val dialogCustomContentJump: String? = "",
    @SerializedName("dialogAdvIcon")
    val dialogAdvIcon: String? = "",
    @SerializedName("dialogAdvBg")
    val dialogAdvBg: String? = "",
    @SerializedName("dialogAdvTextColor")
    val dialogAdvTextColor: String? = "",
    @SerializedName("emailChannelShow")
    val emailChannelShow: Int = 0,
    @SerializedName("downloadChannelShow")
    val downloadChannelShow: Int = 0,
    @SerializedName("weiboChannelShow")
    val weiboChannelShow: Int = 0,
    @SerializedName("sharePosterToSpaceFlag")
    val sharePosterToSpaceFlag: Int = 0,
    @SerializedName("notSharePosterToWxFriend")
    val notSharePosterToWxFriend: Int = 0,
    @SerializedName("posterLargeImg")
    val posterLargeImg: String? = "",
    @SerializedName("shareFrom")
    val shareFrom: String? = "",
    @SerializedName("shareSKUId")
    val shareSKUId: String? = "",
    @SerializedName("qqspace")
    val qqSpace: ShareItem? = null,
    @SerializedName("qqfriend")
    val qqFriend: ShareItem? = null,
    @SerializedName("wxfriend")
    val wxFriend: ShareItem? = null,
    @SerializedName("wxspace")
    val wxSpace: ShareItem? = null,
    @SerializedName("weibo")
    val weibo: ShareItem? = null,
    @SerializedName("sms")
    val sms: ShareItem? = null,
    @SerializedName("email")
    val email: ShareItem? = null,
    @SerializedName("copy")
    val copy: ShareItem? = null,
    @SerializedName("shareContentType")
    val shareContentType: Int = 0
)
