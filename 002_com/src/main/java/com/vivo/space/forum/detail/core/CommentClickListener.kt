package com.vivo.space.forum.detail.core

import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.titlebar.refreshTitleBarState

/**
 * Run when one of the post's top rows (author, banner, shared content) is bound. Kind 0: the
 * title bar's scroll state is worked out again for the rows now on show.
 */
class CommentClickListener(private val activity: ForumPostDetailListActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.refreshTitleBarState()
        }
    }
}
