package checker

import com.vivo.space.forum.entity.ForumShareMomentBean.PublishPostRequestBean
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean

/**
 * A rule set that a post must pass before ForumShareMomentActivity publishes it.
 */
interface PostChecker {

    /**
     * @param bean the request the page filled from what is on screen
     * @param editWrapper the post being edited, or null for a new post
     * @param text the trimmed content text
     * @param longTextEnabled the server's long text switch for this user
     * @return true when the post may be published; a failing rule shows its own toast
     */
    fun check(bean: PublishPostRequestBean, editWrapper: ShareMomentEditWrapperBean?, text: String, longTextEnabled: Boolean): Boolean
}
