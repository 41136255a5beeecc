/*
 * Holds share parameters that Gson reads from JSON, matching each property to the key in its
 * SerializedName annotation. Most properties have a private setter, so outside the class only
 * reflection, as Gson uses, can change them. title, sharedUrl, imageUrl, miniPath, imagePath and
 * webUrl stay writable from code. equals, hashCode and toString all cover the same full field set,
 * private fields included, so beans built from the same values compare equal and hash alike.
 */
package share2

import com.google.gson.annotations.SerializedName

class ShareInfoBean {
    //分享渠道
    @SerializedName("shareChannel")
    var shareChannel = 0
        private set

    //自定义分享渠道名字
    @SerializedName("cusChannel")
    private var cusChannel = ""

    /**
     * cusChannel, dialogAdvTitle and dialogAdvContent have no accessor; in this class only equals,
     * hashCode and toString read them.
     */
    @SerializedName("dialogAdvTitle")
    private var dialogAdvTitle = ""

    @SerializedName("dialogAdvContent")
    private var dialogAdvContent = ""

    @SerializedName("title")
    var title = ""

    @SerializedName("summary")
    var summary = ""
        private set

    @SerializedName("sharedUrl")
    var sharedUrl = ""

    @SerializedName("imageUrl")
    var imageUrl = ""

    @SerializedName("sharedImgUrl")
    var sharedImgUrl = ""
        private set

    @SerializedName("posterUrl")
    var posterUrl = ""
        private set

    @SerializedName("posterShareTitle")
    var posterShareTitle = ""
        private set

    @SerializedName("miniPath")
    var miniPath = ""

    @SerializedName("startCallBack")
    var startCallBack = ""
        private set

    @SerializedName("finishCallBack")
    var finishCallBack = ""
        private set

    @SerializedName("base64Pic")
    var base64Pic = ""
        private set

    @SerializedName("shareContent")
    var shareContent = ""
        private set

    @SerializedName("zoneId")
    var zoneId = ""
        private set

    @SerializedName("zoneName")
    var zoneName = ""
        private set

    @SerializedName("topicId")
    var topicId = ""
        private set

    @SerializedName("topicName")
    var topicName = ""
        private set

    @SerializedName("isWithForumChannelNewStyle")
    var isWithForumChannelNewStyle = false
        private set

    /**
     * True when the page asks for the poster share instead of the plain share dialog.
     */
    @SerializedName("isTakePost")
    var isTakePost = false
        private set

    /**
     * The JSON key differs from the property name, and parsing follows the annotation, so the
     * property can be renamed without changing which key fills it.
     */
    @SerializedName("vivoSpaceShareType")
    var shareType = ""
        private set

    /**
     * A local image file to share. When it is set, the page's poster share shows it instead of
     * imageUrl.
     */
    @SerializedName("imagePath")
    var imagePath = ""

    /**
     * Has no SerializedName, so with Gson's default naming Gson matches it to a key spelled
     * exactly webUrl.
     */
    var webUrl = ""

    /**
     * Checks every field in declaration order and returns false at the first difference; the
     * is-check also rejects null.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShareInfoBean) return false
        if (shareChannel != o.shareChannel) return false
        if (cusChannel != o.cusChannel) return false
        if (dialogAdvTitle != o.dialogAdvTitle) return false
        if (dialogAdvContent != o.dialogAdvContent) return false
        if (title != o.title) return false
        if (summary != o.summary) return false
        if (sharedUrl != o.sharedUrl) return false
        if (imageUrl != o.imageUrl) return false
        if (sharedImgUrl != o.sharedImgUrl) return false
        if (posterUrl != o.posterUrl) return false
        if (posterShareTitle != o.posterShareTitle) return false
        if (miniPath != o.miniPath) return false
        if (startCallBack != o.startCallBack) return false
        if (finishCallBack != o.finishCallBack) return false
        if (base64Pic != o.base64Pic) return false
        if (shareContent != o.shareContent) return false
        if (zoneId != o.zoneId) return false
        if (zoneName != o.zoneName) return false
        if (topicId != o.topicId) return false
        if (topicName != o.topicName) return false
        if (isWithForumChannelNewStyle != o.isWithForumChannelNewStyle) return false
        if (isTakePost != o.isTakePost) return false
        if (shareType != o.shareType) return false
        if (imagePath != o.imagePath) return false
        if (webUrl != o.webUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from shareChannel's own value, then folds in each field with a multiplier of 31.
        // With shareChannel 2 and cusChannel "a" (hash 97), the first two steps give 2 and 31*2+97
        // = 159.
        var result: Int = shareChannel.hashCode()
        result = 31 * result + (cusChannel?.hashCode() ?: 0)
        result = 31 * result + (dialogAdvTitle?.hashCode() ?: 0)
        result = 31 * result + (dialogAdvContent?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (summary?.hashCode() ?: 0)
        result = 31 * result + (sharedUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (sharedImgUrl?.hashCode() ?: 0)
        result = 31 * result + (posterUrl?.hashCode() ?: 0)
        result = 31 * result + (posterShareTitle?.hashCode() ?: 0)
        result = 31 * result + (miniPath?.hashCode() ?: 0)
        result = 31 * result + (startCallBack?.hashCode() ?: 0)
        result = 31 * result + (finishCallBack?.hashCode() ?: 0)
        result = 31 * result + (base64Pic?.hashCode() ?: 0)
        result = 31 * result + (shareContent?.hashCode() ?: 0)
        result = 31 * result + (zoneId?.hashCode() ?: 0)
        result = 31 * result + (zoneName?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (topicName?.hashCode() ?: 0)
        // On the JVM, true and false hash to 1231 and 1237, so flipping a flag changes the result.
        result = 31 * result + isWithForumChannelNewStyle.hashCode()
        result = 31 * result + isTakePost.hashCode()
        result = 31 * result + (shareType?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, base64Pic included, so the string grows with the size of that payload.
     */
    override fun toString(): String {
        return "ShareInfoBean(shareChannel=$shareChannel, cusChannel=$cusChannel, dialogAdvTitle=$dialogAdvTitle, dialogAdvContent=$dialogAdvContent, title=$title, summary=$summary, sharedUrl=$sharedUrl, imageUrl=$imageUrl, sharedImgUrl=$sharedImgUrl, posterUrl=$posterUrl, posterShareTitle=$posterShareTitle, miniPath=$miniPath, startCallBack=$startCallBack, finishCallBack=$finishCallBack, base64Pic=$base64Pic, shareContent=$shareContent, zoneId=$zoneId, zoneName=$zoneName, topicId=$topicId, topicName=$topicName, isWithForumChannelNewStyle=$isWithForumChannelNewStyle, isTakePost=$isTakePost, shareType=$shareType, imagePath=$imagePath, webUrl=$webUrl)"
    }
}
