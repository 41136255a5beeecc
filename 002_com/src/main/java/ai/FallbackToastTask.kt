package ai

import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend

/**
 * Posted on the main thread when a post detail comment operation succeeds with no message of its
 * own (the comment-visible results): the generic "operation succeeded" toast.
 */
class FallbackToastTask : Runnable {
    override fun run() {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_detail_operate_success))
    }
}
