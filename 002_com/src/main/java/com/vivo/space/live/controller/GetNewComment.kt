package com.vivo.space.live.controller

import com.google.android.exoplayer2.i3_2
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.api.LiveApiService

/**
 * 拉取最新评论消息
 */
suspend fun LiveCommentController.getNewComment() {
    val roomId = liveRoom?.roomInfo?.roomId ?: return
    val response = LiveApiService.ServiceFactory.createLiveService().getNewestComment(roomId)
    if (response.isSuccess()) {
        val list = response.data
        if (list != null && !isRecyclerIdle) {
            val newList = list.mapNotNull { bean ->
                LiveCommentConverter.toCommentDto(
                    bean,
                    liveRoom?.roomInfo?.anchorInfoVO?.openId
                        ?: "", false,
                    liveRoom?.roomInfo?.settingsVO?.expressions
                )
            }
            // The list is fetched again and again: a comment the room already shows is not shown twice.
            newList.take(3).reversed().filter { dto -> commentList.none { it.commentId == dto.commentId } }.forEach {
                ForumExtend.handleVideoRoute("getNewComment msg = $it", "ILiveCommentController")
                commentFlow.emit(it)
            }
        }
    }
    response.error?.takeIf { response.hasError() }?.let {
        i3_2.a("getNewComment failure msg = ", it.message.toString(), "ILiveCommentController", "e")
    }
}
