/*
 * Wraps the post detail activity as a no-argument function; invoking it calls
 * markAllItemsNotAcceptable on the activity's comment list view.
 */
package com.vivo.space.forum.detail.comment

import com.vivo.space.forum.activity.ForumPostDetailListActivity

/**
 * 采纳评论操作
 *
 * @param activity ForumPostDetailListActivity 实例
 */
internal class AdoptCommentAction(
    private val activity: ForumPostDetailListActivity
): () -> Unit {

    /**
     * 将所有条目标记为不可采纳
     */
    override fun invoke() {
        activity.commentListView.markAllItemsNotAcceptable()
    }
}
