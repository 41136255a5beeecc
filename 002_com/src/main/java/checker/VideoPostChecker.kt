package checker

import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * A video post: an edited video that the review refused (antispam status 2) can't be posted
 * again, and the video must be a URL or a local file that exists.
 */
class VideoPostChecker : PostCheckerBase() {
    override fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean {
        if (!editWrapper?.editVideoId.isNullOrEmpty() && editWrapper?.antispamStatus == 2) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_no_pass_hint))
            return false
        }
        val path = bean.videoPath ?: ""
        if (!ForumExtend.isHttpUrl(path) && !ForumExtend.isFileExists(path)) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_video_not_exist_hint))
            return false
        }
        return true
    }
}
