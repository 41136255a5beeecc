package com.vivo.space.live.controller

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate.LiveCommentOffsetProvider
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.view.LiveCommentLayout
import kotlinx.coroutines.flow.MutableSharedFlow
import app.report.LogUtil2

/**
 * 直播界面评论区
 */
interface LiveCommentController {
    val eventFlow: MutableSharedFlow<LiveCommentDto>
    val context: Context?
    val lifecycleScope: LifecycleCoroutineScope
    val liveRoom: LiveRoomInfoProvider?
    val commentFlow: MutableSharedFlow<LiveCommentDto?>
    val commentLayout: LiveCommentLayout?
    val commentList: ArrayList<LiveCommentDto>
    val displayQueue: ArrayList<String>
    val adapter: MultiTypeAdapter
    var isScrollFlag: Boolean
    val isRecyclerIdle: Boolean
    val delegateHolder: LiveCommentOffsetProvider
    val commentHelper: LiveCommentActionCallback

    var commentCount: Int

    /**
     * 评论消息相关
     */
    fun addComment(dto: LiveCommentDto?)

    fun refreshDisplay()

    fun clearComments()

    fun scrollToPosition(position: Int)

    fun findTouchedComment(event: MotionEvent): LiveCommentDto?

    fun isRelatedWithMe(msg: LiveCommentDto?): Boolean

    suspend fun drainPending()

    suspend fun appendCommentsSuspend(messages: List<LiveCommentDto?>?)

    /** A tap on the pinned bottom comment opens it as the official item's tap does. */
    fun showLiveUserDialog(msg: LiveCommentDto) {
        commentHelper.onCommentTapped(msg, true)
    }

    object LiveCommentControllerHelper {
        // Trimming is skipped while the user scrolls. With no visible title, it starts at index 1.
        // Otherwise it keeps the visible rows plus two below: visible 10..20 means deletion starts
        // at 22.
        fun removeStaleComments(controller: LiveCommentController) {
            val layout = controller.commentLayout ?: return
            ForumExtend.handleVideoRoute(
                "delCommentTask isScrollFlag = " + controller.isScrollFlag,
                "ILiveCommentController"
            )
            if (controller.isScrollFlag) {
                return
            }

            // A GONE title view is taken to mean the list has no visible content to protect.
            val isEmpty = layout.titleView.visibility == View.GONE
            if (isEmpty) {
                removeCommentsFromIndex(controller, 1)
                return
            }
            val layoutManager = layout.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val visible: List<Int>? = ForumExtend.getLinearVisiblePositions(
                    layoutManager
                )
                if (null == visible) return

                // When no positions are visible, nothing is removed.
                if (visible.isEmpty()) return

                val topPos = visible.first()

                var bottomPos = visible.last()
                ForumExtend.handleVideoRoute(
                    "delCommentTask topPos = $topPos bottomPos = $bottomPos",
                    "ILiveCommentController"
                )
                // Once the top visible row is past 102, the visible rows are not kept and trimming
                // restarts from index 1.
                if (topPos > 102) {
                    removeCommentsFromIndex(controller, 1)
                } else {
                    bottomPos += 2
                    removeCommentsFromIndex(controller, bottomPos)
                }
            }
        }

        /**
         * 从指定位置开始删除与自己无关的消息，单次最多删除100条，滚动时中止
         */
        private fun removeCommentsFromIndex(controller: LiveCommentController, fromPos: Int) {
            ForumExtend.handleVideoRoute(
                "delMsgFromIndex fromPos = $fromPos beforeSize = ${controller.commentList.size}",
                "ILiveCommentController"
            )
            // A start index at or past the end removes nothing.
            if (fromPos >= controller.commentList.size) return

            val iterator = controller.commentList.listIterator(fromPos)
            var deleteCount = 0
            val maxDelete = 100
            // At most 100 removals happen per call. Comments related to the current user are
            // skipped and do not count toward that limit.
            while (iterator.hasNext() && deleteCount < maxDelete) {
                // nextIndex is read before next(), so index is the removed item's position. After
                // remove(), the next index equals it again, so later notifications stay aligned.
                val index = iterator.nextIndex()
                val msg = iterator.next()

                ForumExtend.handleVideoRoute(
                    "delMsgFromIndex iterator pos = $index " +
                            " isScrollFlag = ${controller.isScrollFlag}" +
                            " msg.isRelatedWithMe() = ${controller.isRelatedWithMe(msg)} ",
                    "ILiveCommentController"
                )
                if (controller.isRelatedWithMe(msg)) {
                    continue
                }

                // If scrolling starts mid-loop, the loop stops. Removals already made stay.
                if (controller.isScrollFlag) return

                ForumExtend.handleVideoRoute(
                    "delMsgFromIndex remove iterator pos = $index",
                    "ILiveCommentController")
                iterator.remove()
                controller.adapter.notifyItemRemoved(index)
                deleteCount++
            }

            LogUtil2.logWithId(
                controller.commentList.size,
                "delMsgFromIndex afterSize = ",
                "ILiveCommentController"
            )
        }

        /**
         * 直播间消息处理
         *
         * @param liveCommentServerBean
         */
        suspend fun updateDisplayCommentQueue(
            controller: LiveCommentController,
            liveCommentServerBean: LiveCommentServerBean
        ) {
            ForumExtend.handleVideoRoute(
                "live comment data = $liveCommentServerBean",
                "ILiveCommentController"
            )

            val roomInfo = controller.liveRoom?.roomInfo
            val anchorId = roomInfo?.anchorInfoVO?.openId ?: ""
            val dto = LiveCommentConverter.toCommentDto(
                liveCommentServerBean,
                anchorId,
                true,
                roomInfo?.settingsVO?.expressions
            )

            // A comment that fails conversion is dropped and only logged.
            if (dto != null) {
                // emit may suspend, depending on the flow's buffer and its collectors.
                controller.commentFlow.emit(dto)
            } else {
                ForumExtend.handleVideoRoute(
                    "live comment give up because uiBean = null  data = $liveCommentServerBean",
                    "ILiveCommentController"
                )
            }
        }
    }
}
