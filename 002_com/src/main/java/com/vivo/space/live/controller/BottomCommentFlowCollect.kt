package com.vivo.space.live.controller

import android.view.View
import kotlinx.coroutines.delay
import app.stats.VivoDataReportUtils

suspend fun LiveCommentController.bottomCommentFlowCollect() {
    eventFlow.collect { msg ->
        if (msg != null) {
            commentLayout?.officialItemLayout?.alpha = 0f
            commentLayout?.officialItemLayout?.visibility = View.VISIBLE
            commentLayout?.officialItemLayout?.bind(
                msg,
                false, liveRoom?.roomInfo?.isRoomPending ?: false)
            commentLayout?.officialItemLayout?.animate()
                ?.alpha(1f)?.setDuration(300)
                ?.setListener(CommentShowAnimatorListener(this, msg))?.start()

            VivoDataReportUtils.reportTraceImmediateEvent(
                1, "233|031|02|077", hashMapOf(
                    "user_id" to (msg.commentOpenId ?: ""),
                    "video_id" to (liveRoom?.roomInfo?.liveTimes ?: ""),
                    "id" to (liveRoom?.roomInfo?.roomId ?: "")
                )
            )
            //显示5秒消失
            delay(5000)
            commentLayout?.officialItemLayout?.animate()
                ?.alpha(0f)
                ?.setDuration(300)?.setListener(CommentHideAnimatorListener(this))?.start()
            val showTip = commentLayout?.shouldShowBottomBar() ?: false
            commentList.add(msg)
            val insertAt = commentList.size - 1
            adapter.notifyItemInserted(insertAt)
            if (!showTip || isScrollFlag) {
                commentLayout?.recyclerView?.smoothScrollToPosition(insertAt)
            }
        }
    }
}
