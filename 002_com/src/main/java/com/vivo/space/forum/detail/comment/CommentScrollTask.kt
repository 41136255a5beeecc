package com.vivo.space.forum.detail.comment

import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.forum.activity.ForumPostDetailListActivity

/**
 * Posted to the detail list after a jump to a comment: a jump ends without the idle scroll state,
 * so the bottom interaction bar is matched here with the rows now fully on screen, as a scroll that
 * comes to rest does.
 */
internal class CommentScrollTask(private val activity: ForumPostDetailListActivity) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val manager = activity.binding.list.layoutManager as? LinearLayoutManager ?: return
        activity.bottomBarViewModel.compensateByListChange(
            manager.findFirstCompletelyVisibleItemPosition(),
            manager.findLastCompletelyVisibleItemPosition()
        )
    }
}
