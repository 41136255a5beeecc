package com.vivo.space.forum.share.activity

import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend

/**
 * Shows the generic publish failure hint, for a failed publish result that carries no server
 * message.
 */
class PublishFailedToastTask : Runnable {
    override fun run() {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_publish_fail_hint))
    }
}
