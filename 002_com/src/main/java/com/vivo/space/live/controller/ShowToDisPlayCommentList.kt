package com.vivo.space.live.controller

import com.vivo.space.forum.utils.ForumExtend
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import logging.LogUtil

/**
 * 将要展示的评论队列
 */
suspend fun LiveCommentController.showToDisPlayCommentList() {
    commentFlow
        .onEach {
            ForumExtend.handleVideoRoute("showToDisPlayCommentList onEach $it", "ILiveCommentController")
        }
        .bufferAndEmitOnInterval(150L)
        .collect {
            val comments = it.filterNotNull()
            LogUtil.logNumber(comments.size, "showToDisPlayCommentList commentMsgFlowFlow.size = ", "ILiveCommentController")
            appendCommentsSuspend(comments)
        }
}

/**
 * 缓存上游的数据，距上次发射超过 interval 毫秒时整批发射
 */
fun <T> Flow<T>.bufferAndEmitOnInterval(interval: Long): Flow<List<T>> = flow {
    val buffer = ArrayList<T>()
    var lastEmitTime = 0L
    collect { value ->
        ForumExtend.handleVideoRoute("bufferAndEmitOnInterval value = $value", "ILiveCommentController")
        val curTime = System.currentTimeMillis()
        buffer.add(value)
        ForumExtend.handleVideoRoute(
            "bufferAndEmitOnInterval lastEmitTime = $lastEmitTime curTime = $curTime  interval = $interval buffer.size = ${buffer.size}",
            "ILiveCommentController"
        )
        if (curTime - lastEmitTime > interval) {
            emit(buffer)
            buffer.clear()
            lastEmitTime = curTime
        }
    }
}
