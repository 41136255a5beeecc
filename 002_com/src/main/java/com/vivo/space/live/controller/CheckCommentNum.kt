package com.vivo.space.live.controller

suspend fun LiveCommentController.checkCommentNum() {
    drainPending()
}
