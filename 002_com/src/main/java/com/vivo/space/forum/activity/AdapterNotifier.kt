/*
 * Implements IndexListener by asking the activity's adapter to rebind only the row at the reported
 * index.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.viewmodel.IndexListener

/**
 * 按位置通知adapter刷新条目
 * argument activity ForumPostDetailListActivity
 */
private class AdapterNotifier constructor(
    private val activity: ForumPostDetailListActivity
) : IndexListener {

    override fun onPosition(
        index: Int
    ) {
        activity.adapter.notifyItemChanged(
            index
        )
    }
}
