package com.vivo.space.live.controller

import kotlinx.coroutines.delay

/**
 * 入队一个 null, 表示每150ms 遍历一个新的 intervalFlow
 */
suspend fun LiveCommentController.pollDisplayCommentList() {
    delay(150L)
    while (true) {
        commentFlow.emit(null)
        delay(150L)
    }
}
