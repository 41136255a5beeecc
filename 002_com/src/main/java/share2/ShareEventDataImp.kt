/*
 * Carries one share's content and options in mutable fields and exposes them through ShareContent.
 * Each String getter turns null into "". The default channel is ShareChannelInfo("default"), which
 * matches none of the named channels, so its package and activity stay empty.
 */
package share2

import android.graphics.Bitmap
import app.share2.ShareContent
import com.vivo.space.component.share.component.util.ShareOutcomeListener

/**
 * The JvmName annotations rename the getters of link and imageUrl so they do not clash with the
 * getLink and getImageUrl overrides. copy's default refers to the earlier link parameter, so it
 * takes whatever link was passed.
 */
data class ShareEventDataImp(
    var title: String?  = "",
    var content: String?  = "",
    @get:JvmName("linkValue") var link: String?  = "",
    @get:JvmName("imageUrlValue") var imageUrl: String?  = "",
    var imagePath: String?  = "",
    var bitmap: Bitmap? = null,
    var type: Int  = 0,
    var base64: String?  = "",
    var info: ShareChannelInfo = ShareChannelInfo("default"),
    var copy: String?  = link,
    var miniShareData: MiniShareData? = null,
    var listener: ShareOutcomeListener? = null,
    var isSelfReport : Boolean = false,
    private val isCopyLinkToEncode: Boolean = false,
    var shareUserName :String?  = "",
    var shareUserAvatar :String?  = "",
    var shareUserAvatarType:Int  = -1,
    var isHasVideo : Boolean  = false
): ShareContent {
    /**
     * Interface methods map to differently named fields: getSubtitle gives imageUrl, getUrl gives
     * content, hasImage gives isSelfReport, isPublic gives isHasVideo and getSourceType gives
     * shareUserAvatarType.
     */
    override fun getDescription(): String = title ?: ""
    override fun getSubtitle(): String = imageUrl ?: ""
    override fun getFooter(): String = link ?: ""
    override fun hasImage(): Boolean = isSelfReport
    override fun getLink(): String = link ?: ""
    override fun getImageUrl(): String = imageUrl ?: ""
    override fun getThumbnail(): Bitmap? = bitmap
    override fun getSource(): String = imagePath ?: ""
    override fun getContentType(): Int = type
    override fun getLinkData(): ShareChannelInfo = info
    override fun getMediaData(): MiniShareData? = miniShareData
    override fun getUrl(): String = content ?: ""
    override fun isEditable(): Boolean = isCopyLinkToEncode
    /**
     * Falls back from copy to content to "": with copy set to null and content "abc", it returns
     * "abc".
     */
    fun getCopyText(): String = copy ?: content ?: ""
    /**
     * The share's one image, a local path or a URL, goes to both imageUrl and imagePath: saving
     * the poster reads getImageUrl and posting to the forum reads getSource. type says which kind
     * of image it is.
     */
    fun setImage(image: String?) {
        imageUrl = image
        imagePath = image
    }
    fun getAvatarUrl(): String = shareUserAvatar ?: ""
    override fun isPublic(): Boolean = isHasVideo
    override fun getSourceType(): Int = shareUserAvatarType
    override fun getUserName(): String = shareUserName ?: ""
}
