package com.vivo.space.ui.vpick.rec

import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

/**
 * Posted on the main thread when a further page of the home feed fails while cards are shown:
 * the cards stay and a toast tells the user the request failed.
 */
class VPickLoadErrorTask : Runnable {
    override fun run() {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_request_fail_toast))
    }
}
