/*
 * Suggestion rules for PostCheckerBase.check: empty text fails here, so images or a video can't
 * stand in for it as they can in the shared rule.
 */
package checker

import com.vivo.space.forum.R
import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * A suggestion needs its text: images alone say nothing.
 */
class SuggestPostChecker : PostCheckerBase() {
    override fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean {
        if (text.isEmpty()) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_no_content_hint))
            // False makes check() return before its length and content rules.
            return false
        }
        return true
    }
}
