package com.vivo.space.live.controller

import kotlinx.coroutines.delay

/**
 * 恢复取自己缓存列表
 */
suspend fun LiveCommentController.restoreItems(hostOpenId: String) {
    delay(200)
    adapter.items = commentList
    adapter.notifyDataSetChanged()
    commentLayout?.recyclerView?.scrollToPosition(commentList.size - 1)
    delay(200)
    clearComments()
}
