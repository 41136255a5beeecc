package com.vivo.space.live.controller

import android.view.View
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.view.LiveCommentItemViewLayout
import kotlinx.coroutines.delay

/**
 * 显示底部主播评论
 */
suspend fun LiveCommentController.addHostMsg(pos: Int) {
    delay(50)
    val view = commentLayout?.recyclerView?.layoutManager?.findViewByPosition(commentList.size - 1)
    if (view is LiveCommentItemViewLayout) {
        val dto = commentList[pos] as? LiveCommentItemDelegate.LiveCommentDto
        dto?.hideMsg = false
        view.rootLayout.visibility = View.VISIBLE
        commentLayout?.itemLayout?.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }
}
