package checker

import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean

/**
 * A plain text post: only the shared rules.
 */
class TextPostChecker : PostCheckerBase() {
    override fun checkType(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String): Boolean = true
}
