package checker

import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumImageListBean.ImageListModel
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * An image post: every image must have passed its check; one still checking, refused or of a
 * wrong format stops the post.
 */
class ImagePostChecker : PostCheckerBase() {
    override fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean {
        val images = bean.imageListModels ?: return true
        val hint = when {
            images.any { it.type == ImageListModel.MEDIA_IMAGE_CHECKING } -> R.string.space_forum_image_loading_hint
            images.any { it.type == ImageListModel.MEDIA_IMAGE_NO_PASS } -> R.string.space_forum_image_illegal_hint
            images.any { it.type == ImageListModel.MEDIA_FORM_ERR } -> R.string.space_forum_pic_format_error_hint
            else -> return true
        }
        ForumExtend.showToast(null, ResourceUtils.getString2(hint))
        return false
    }
}
