package com.vivo.space.forum.detail.core

import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.bottombar.BottomBarClickListener

/**
 * A page action the detail view model runs once the post has loaded. Kind 0: the reply, which
 * opens the comment input as a tap on the bottom bar's hint does.
 */
class PostDetailClickAction(private val activity: ForumPostDetailListActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> BottomBarClickListener(activity, 0).onClick(activity.binding.bottomBar.hintView)
        }
    }
}
