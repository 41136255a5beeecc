package com.vivo.space.live.controller

import android.view.View
import com.vivo.playersdk.player.listener.ListenerLogUtils
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.R
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogUtil
import app.dimen.ResourceUtils

/**
 * 显示
 */
suspend fun LiveCommentController.showNewMsg(originMsgList: List<LiveCommentItemDelegate.LiveCommentDto>) {
    ForumExtend.handleVideoRoute("showNewMsg originMsgList size = ${originMsgList.size}  list = ${originMsgList}", "ILiveCommentController")
    val msgList = originMsgList.toMutableList()
    ForumExtend.handleVideoRoute("delMsgFromIndexInList before  size = ${msgList.size}", "ILiveCommentController")
    if(msgList.size >= 5) {
        val listItr = msgList.listIterator()
        while (listItr.hasNext() && msgList.size > 5) {
            val item = listItr.next()
            if (isRelatedWithMe(item) || item.liveCommentType == LiveCommentItemDelegate.LiveCommentType.Host || item.liveCommentType == LiveCommentItemDelegate.LiveCommentType.Official) {
                continue
            } else {
                ForumExtend.handleVideoRoute("delMsgFromIndexInList del iterator msg = ${item.commentId}", "ILiveCommentController")
                listItr.remove()
            }
        }
        LogUtil.logNumber(msgList.size, "delMsgFromIndexInList after  size = ", "ILiveCommentController")
    }
    ForumExtend.handleVideoRoute("showNewMsg msgList size = ${msgList.size}  list = ${msgList}", "ILiveCommentController")
    val hostMsg = msgList.lastOrNull { it.liveCommentType == LiveCommentItemDelegate.LiveCommentType.Host }
    ForumExtend.handleVideoRoute("showNewMsg hostMsg = ${hostMsg}", "ILiveCommentController")
    val noHostMsgList = msgList.filter { it != hostMsg }
    val showInBottomMsgList = msgList.filter { it.isShowBottomReply }
    val showInTopMsgList = noHostMsgList.filter { !it.isShowBottomReply }
    ForumExtend.handleVideoRoute("showNewMsg noHostMsgList size = ${msgList.size} list = ${noHostMsgList}", "ILiveCommentController")
    val isNeedShowUnReadMsg = commentLayout?.shouldShowBottomBar() ?: false
    withContext(Dispatchers.Main) {
        //定位到插入过的comment位置
        val mIndex = commentList.size
        commentList.addAll(mIndex, showInTopMsgList)
        adapter.notifyItemRangeInserted(mIndex, showInTopMsgList.size)
        if (hostMsg != null) {
            commentLayout?.itemLayout?.visibility = View.VISIBLE
            commentLayout?.itemLayout?.alpha = 1f
            val lastHostMsg = commentLayout?.itemLayout?.comment
            commentLayout?.itemLayout?.bind(
                hostMsg,
                liveRoom?.isLiveStarted ?: false,
                liveRoom?.roomInfo?.isRoomPending ?: false)
            addComment(lastHostMsg)
            lifecycleScope.launch { cancelShowHostMsg() }
        }
        for (bottomComment in showInBottomMsgList) {
            eventFlow.emit(bottomComment)
        }

        ForumExtend.handleVideoRoute("showNewMsg isScrollFlag $isScrollFlag  isNeedShowUnReadMsg = $isNeedShowUnReadMsg scrollState = ${commentLayout?.recyclerView?.scrollState}", "ILiveCommentController")
        if (isNeedShowUnReadMsg && !isScrollFlag) {//弹起提示框
            val newAtMeList = msgList.filter {
                val replyOpenId = it.replyOpenId
                val commentId = it.commentId
                !replyOpenId.isNullOrEmpty() && ForumUserUtils.isCurrentUser(replyOpenId) && !commentId.isNullOrEmpty()
            }
            ForumExtend.handleVideoRoute("showNewMsg newAtMeList = ${newAtMeList}", "ILiveCommentController")
            val atMeMsgList = displayQueue
            atMeMsgList.addAll(newAtMeList.mapNotNull { it.commentId })
            ForumExtend.handleVideoRoute("showNewMsg atMeMsgList = ${displayQueue}", "ILiveCommentController")
            commentLayout?.titleView?.visibility = View.VISIBLE
            if (!displayQueue.isEmpty()) {
                commentLayout?.titleView?.text = ResourceUtils.getString2(R.string.space_lib_live_be_at)
            } else {
                commentCount += msgList.size
                commentLayout?.titleView?.let {
                    val unReadCountStr = ResourceUtils.getString2(R.string.space_lib_live_new_msg_hint)
                    val count = commentCount
                    val countText = when {
                        count <= 0 -> "0"
                        count <= 99 -> count.toString()
                        else -> "99+"
                    }
                    ListenerLogUtils.setFormattedText(arrayOf(countText), 1, unReadCountStr, it)
                }
            }
        } else {
            //自动滚动到最后一个
            commentLayout?.recyclerView?.smoothScrollToPosition(commentList.size - 1)
            isScrollFlag = true
        }
    }
}
