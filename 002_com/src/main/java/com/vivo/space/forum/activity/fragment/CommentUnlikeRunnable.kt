/*
 * Clears the location highlight on one comment in a CommentListFragment and refreshes only that
 * row.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.utils.ForumExtend
import forum.delegate.CommentUiDto

class CommentUnlikeRunnable(
    private val fragment: CommentListFragment,
    private val commentId: String,
) : Runnable {

    override fun run() {
        val list = fragment.dataList
        // Only an item that still has isLocation set matches, so running this again finds nothing
        // to change.
        val index = list.indexOfFirst { it is CommentUiDto && it.commentDto.id == commentId && it.isLocation }
        if (ForumExtend.isValidIndex(index, list)) {
            (list[index] as? CommentUiDto)?.isLocation = false
            fragment.commentAdapter.notifyItemChanged(index)
        }
    }
}
