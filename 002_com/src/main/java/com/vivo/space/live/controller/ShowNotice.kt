package com.vivo.space.live.controller

import kotlinx.coroutines.delay

/**
 * 显示主播消息
 */
suspend fun LiveCommentController.showNotice(hostOpenId: String) {
    delay(3 * 1000)
    clearComments()
}
