package checker

import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumImageListBean
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * Rules every post type shares: the content length and some content at all. Each type adds its
 * own rules in [checkType], run before the shared ones.
 */
abstract class PostCheckerBase : PostChecker {

    override fun check(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String, longTextEnabled: Boolean): Boolean {
        if (!checkType(bean, editWrapper, text)) {
            return false
        }
        // With long text enabled the server takes longer content, so the limit only applies
        // without it.
        val overflow = text.length - MAX_CONTENT_LENGTH
        if (!longTextEnabled && overflow > 0) {
            ForumExtend.showToast(null, ResourceUtils.getQuantityString2(R.plurals.space_forum_content_overflow_hint, overflow))
            return false
        }
        if (needContent() && text.isEmpty() && !hasImages(bean) && bean.videoPath.isNullOrEmpty()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_no_content_hint))
            return false
        }
        return true
    }

    /** The rules of one post type; true when they pass. */
    protected abstract fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean

    /** Whether the post needs text, an image or a video. */
    protected open fun needContent(): Boolean = true

    /** True when the image list holds a real image, not only the add entry. */
    protected fun hasImages(bean: PublishPostRequestBean): Boolean =
        bean.imageListModels?.any { it.type != ForumImageListBean.ImageListModel.MEDIA_IMAGE_ADD } == true

    companion object {
        const val MAX_CONTENT_LENGTH = 1500
    }
}
