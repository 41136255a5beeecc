package com.vivo.space.forum.detail.bottombar

import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import kotlinx.coroutines.flow.FlowCollector

internal class OperateIconDataCollector(
    private val activity: ForumPostDetailListActivity
) : FlowCollector<ForumPostDetailServerBean.DataBean?> {
    override suspend fun emit(value: ForumPostDetailServerBean.DataBean?) {
        // The bean itself is ignored; each distinct bean only triggers recomputing the pending
        // flag: a reply is pending while the page holds its key.
        activity.bottomBarViewModel.setPendingFlag(activity.pendingKey.isNotEmpty())
    }
}
