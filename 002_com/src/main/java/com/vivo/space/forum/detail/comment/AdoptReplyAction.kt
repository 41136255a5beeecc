/*
 * Does the same as AdoptCommentAction: invoking it tells the activity's comment list view to mark
 * its items not acceptable.
 */
package com.vivo.space.forum.detail.comment

import com.vivo.space.forum.activity.ForumPostDetailListActivity

/**
 * 采纳回复操作
 *
 * @param activity ForumPostDetailListActivity 实例
 */
internal class AdoptReplyAction(
    private val activity: ForumPostDetailListActivity
) : () -> Unit {

    /**
     * 将所有条目标记为不可采纳
     */
    override fun invoke() {
        activity.commentListView.markAllItemsNotAcceptable()
    }
}
