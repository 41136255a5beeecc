package com.vivo.space.forum.detail.comment

import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend

/**
 * The comment list's floating tip ([PaginationEvent.ShowHoverTip]), posted to the main thread:
 * every comment has been loaded.
 */
internal class HoverCallback : Runnable {
    override fun run() {
        ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_comment_load_complete_tips))
    }
}
