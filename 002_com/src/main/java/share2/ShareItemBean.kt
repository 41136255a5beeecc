/*
 * Carries one share request as a ShareContent, answering the interface's getters from values given
 * to the constructor. The constructor parameters are plain arguments, not properties; the init
 * block copies each into a private field, and no method here changes a field afterwards.
 * @JvmOverloads lets Java callers pass a leading run of arguments and take the defaults for the
 * rest. equals and hashCode compare every private field, including those no constructor argument
 * reaches.
 */
package share2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.share2.ShareContent

/**
 * The String parameters are nullable, and a null passed in is stored as null rather than replaced
 * by the default. Getters that apply ?: fall back from it; getMediaData passes it on.
 */
class ShareItemBean @JvmOverloads constructor(
    shareTitle: String? = "",
    shareContent: String? = "",
    shareUrl: String? = "",
    miniPath: String? = "",
    miniImg: String? = "",
    miniTitle: String? = "",
    imgUrl: String? = "",
    imgBm: Bitmap? = null,
    startCallBack: String? = "",
    finishCallBack: String? = "",
    zoneId: String? = "",
    zoneName: String? = "",
    topicId: String? = "",
    topicName: String? = "",
    isWithForumChannelNewStyle: Boolean = false,
    appShareType: String? = "",
    channel: ShareChannelInfo = ShareChannelInfo("default"),
    type: Int = 0
) :
    ShareContent {
    /**
     * name, iconUrl, icon, base64 and webUrl have no constructor parameter, so each bean keeps
     * these initial values, yet they still count in equals, hashCode and toString.
     */
    private var name: String = ""
    private var iconUrl: String? = ""
    private var icon: Drawable? = null

    private var shareTitle: String? = ""

    private var shareContent: String? = ""

    private var shareUrl: String? = ""

    private var miniPath: String? = ""
    private var miniImg: String? = ""
    private var miniTitle: String? = ""

    private var imgUrl: String? = ""
    private var base64: String? = ""
    private var imgBm: Bitmap? = null

    private var startCallBack: String? = ""
    private var finishCallBack: String? = ""

    private var zoneId: String? = ""
    private var zoneName: String? = ""
    private var topicId: String? = ""
    private var topicName: String? = ""
    private var isWithForumChannelNewStyle: Boolean = false
    private var appShareType: String? = ""

    private var webUrl: String? = ""

    /**
     * Has no initializer; the init block assigns it, and Kotlin rejects the class if that
     * assignment is removed.
     */
    private var channel: ShareChannelInfo

    private var type = 0
    private var isSelfReport: Boolean = false

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs after
     * the field defaults above and each argument replaces its default.
     */
    init {
        this.shareTitle = shareTitle
        this.shareContent = shareContent
        this.shareUrl = shareUrl
        this.miniPath = miniPath
        this.miniImg = miniImg
        this.miniTitle = miniTitle
        this.imgUrl = imgUrl
        this.imgBm = imgBm
        this.startCallBack = startCallBack
        this.finishCallBack = finishCallBack
        this.zoneId = zoneId
        this.zoneName = zoneName
        this.topicId = topicId
        this.topicName = topicName
        this.isWithForumChannelNewStyle = isWithForumChannelNewStyle
        this.appShareType = appShareType
        this.channel = channel
        this.type = type
    }

    override fun toString(): String {
        return "ShareItemBean(name=$name, iconUrl=$iconUrl, icon=$icon, shareTitle=$shareTitle, shareContent=$shareContent, shareUrl=$shareUrl, miniPath=$miniPath, miniImg=$miniImg, miniTitle=$miniTitle, imgUrl=$imgUrl, base64=$base64, imgBm=$imgBm, startCallBack=$startCallBack, finishCallBack=$finishCallBack, zoneId=$zoneId, zoneName=$zoneName, topicId=$topicId, topicName=$topicName, isWithForumChannelNewStyle=$isWithForumChannelNewStyle, appShareType=$appShareType, webUrl=$webUrl, channel=$channel, type=$type, isSelfReport=$isSelfReport)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class; null fails here because other?.javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as ShareItemBean

        if (name != other.name) return false
        if (iconUrl != other.iconUrl) return false
        // Drawable and Bitmap do not override equals, so icon and imgBm match only when both beans
        // hold the same object or both hold null.
        if (icon != other.icon) return false
        if (shareTitle != other.shareTitle) return false
        if (shareContent != other.shareContent) return false
        if (shareUrl != other.shareUrl) return false
        if (miniPath != other.miniPath) return false
        if (miniImg != other.miniImg) return false
        if (miniTitle != other.miniTitle) return false
        if (imgUrl != other.imgUrl) return false
        if (base64 != other.base64) return false
        if (imgBm != other.imgBm) return false
        if (startCallBack != other.startCallBack) return false
        if (finishCallBack != other.finishCallBack) return false
        if (zoneId != other.zoneId) return false
        if (zoneName != other.zoneName) return false
        if (topicId != other.topicId) return false
        if (topicName != other.topicName) return false
        if (isWithForumChannelNewStyle != other.isWithForumChannelNewStyle) return false
        if (appShareType != other.appShareType) return false
        if (webUrl != other.webUrl) return false
        if (channel != other.channel) return false
        if (type != other.type) return false
        if (isSelfReport != other.isSelfReport) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold over the fields equals checks. type enters as a raw Int
        // and one more 31 step follows for isSelfReport, so beans differing only by type 0 versus
        // 1 differ by 31 in the hash.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (shareTitle?.hashCode() ?: 0)
        result = 31 * result + (shareContent?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (miniPath?.hashCode() ?: 0)
        result = 31 * result + (miniImg?.hashCode() ?: 0)
        result = 31 * result + (miniTitle?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        result = 31 * result + (base64?.hashCode() ?: 0)
        result = 31 * result + (imgBm?.hashCode() ?: 0)
        result = 31 * result + (startCallBack?.hashCode() ?: 0)
        result = 31 * result + (finishCallBack?.hashCode() ?: 0)
        result = 31 * result + (zoneId?.hashCode() ?: 0)
        result = 31 * result + (zoneName?.hashCode() ?: 0)
        result = 31 * result + (topicId?.hashCode() ?: 0)
        result = 31 * result + (topicName?.hashCode() ?: 0)
        result = 31 * result + isWithForumChannelNewStyle.hashCode()
        result = 31 * result + (appShareType?.hashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        result = 31 * result + channel.hashCode()
        result = 31 * result + type
        result = 31 * result + isSelfReport.hashCode()
        return result
    }

    override fun getLinkData(): ShareChannelInfo {
        return channel
    }

    /**
     * Returns shareTitle, with a null shareTitle giving the empty fallback.
     */
    override fun getDescription(): String {
        return shareTitle ?: ""
    }

    override fun getContentType(): Int {
        return type
    }

    /**
     * getSubtitle and getSource both return imgUrl; getFooter and getLink both return shareUrl,
     * each falling back when the field is null.
     */
    override fun getSubtitle(): String {
        return imgUrl ?: ""
    }

    override fun getFooter(): String {
        return shareUrl ?: ""
    }

    /**
     * Returns isSelfReport, which no code in this class sets, so every bean built here answers
     * false.
     */
    override fun hasImage(): Boolean {
        return isSelfReport
    }

    /**
     * Returns the bitmap passed to the constructor, or null when none was given.
     */
    override fun getThumbnail(): Bitmap? {
        return imgBm
    }

    /**
     * isEditable, getSourceType and isPublic return fixed values that no field affects.
     */
    override fun isEditable(): Boolean {
        return false
    }

    override fun getSource(): String {
        return imgUrl ?: ""
    }

    override fun getSourceType(): Int {
        return -1
    }

    override fun isPublic(): Boolean {
        return false
    }

    /**
     * Passes the mini fields through without the "" fallback, so a null given to the constructor
     * reaches MiniShareData as null. needShareToMoment keeps its default.
     */
    override fun getMediaData(): MiniShareData {
        return MiniShareData(miniTitle, miniPath, miniImg)
    }

    /**
     * Returns the shareContent argument, not shareUrl.
     */
    override fun getUrl(): String {
        return shareContent ?: ""
    }

    /**
     * Returns shareUrl, or "" when it is null.
     */
    override fun getLink(): String {
        return shareUrl ?: ""
    }

    /**
     * getUserName and getImageUrl also return constants; the image address this bean holds comes
     * out through getSubtitle and getSource instead.
     */
    override fun getUserName(): String {
        return ""
    }

    override fun getImageUrl(): String {
        return ""
    }

}
