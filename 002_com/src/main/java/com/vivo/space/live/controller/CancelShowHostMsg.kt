package com.vivo.space.live.controller

import kotlinx.coroutines.delay

/**
 * 取消显示底部主播评论
 */
suspend fun LiveCommentController.cancelShowHostMsg() {
    delay(10 * 1000)
    refreshDisplay() //主持人留言10s后消失
}
