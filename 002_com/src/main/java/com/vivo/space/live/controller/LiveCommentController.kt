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
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.GestureDetector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.vivo.space.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.view.LiveCommentItemViewLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils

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

/**
 * The live room's comment list: it binds the list view, keeps the comments it shows, counts the
 * unread ones while the viewer reads further up, and turns touches into taps and likes through the
 * gesture listeners. New comments come through [commentFlow] and are shown in batches
 * ([showNewMsg]); comments shown at the bottom first go through [eventFlow]. Subclasses supply the
 * callbacks and the room.
 */
abstract class LiveCommentController2 protected constructor(
    context: Context,
    private val roomInfo: LiveRoomInfoProvider?,
    callback: LiveCommentActionCallback?,
    scope: LifecycleCoroutineScope?,
    offsetProvider: LiveCommentOfficialDelegate.LiveCommentOffsetProvider?
) : LiveCommentController {

    abstract override val commentHelper: LiveCommentActionCallback

    abstract override val lifecycleScope: LifecycleCoroutineScope

    abstract override val delegateHolder: LiveCommentOfficialDelegate.LiveCommentOffsetProvider

    abstract override val context: Context

    abstract val roomInfoProvider: LiveRoomInfoProvider?

    override val liveRoom: LiveRoomInfoProvider?
        get() = roomInfoProvider

    override val eventFlow = MutableSharedFlow<LiveCommentDto>()
    override val commentFlow = MutableSharedFlow<LiveCommentDto?>(extraBufferCapacity = 64)
    override val commentList = ArrayList<LiveCommentDto>()
    override val displayQueue = ArrayList<String>()
    override val adapter = MultiTypeAdapter()
    override var commentLayout: LiveCommentLayout? = null
        protected set
    override var isScrollFlag = false
    override var commentCount = 0

    val commentRenderer = GestureDetector(context, LiveCommentGestureListener(this))
    val hostRenderer = GestureDetector(context, LiveReplyGestureListener(this))

    /** True while no list is bound or the list is off screen: then no new comments are fetched for it. */
    override val isRecyclerIdle: Boolean
        get() = commentLayout?.recyclerView?.isShown != true

    /**
     * Shows the comments in the layout's list: newest at the bottom, touches through the comment
     * gestures, the pinned comment through the reply gesture and the unread hint as a jump down.
     * From then on the room's new comments are fetched, batched and shown.
     */
    open fun bindCommentLayout(layout: LiveCommentLayout) {
        commentLayout = layout
        val recyclerView = layout.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        adapter.register(LiveCommentDto::class.java, LiveCommentItemDelegate(roomInfo))
        adapter.items = commentList
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(CommentScrollListener(this))
        recyclerView.addOnItemTouchListener(CommentTouchListener(this))
        layout.itemLayout.setOnTouchListener(LiveTouchForwarder(this))
        layout.titleView.setOnClickListener(LiveClickListener(this, 0))
        lifecycleScope.launch { showToDisPlayCommentList() }
        lifecycleScope.launch { pollDisplayCommentList() }
        lifecycleScope.launch { bottomCommentFlowCollect() }
        lifecycleScope.launch { pollNewComments() }
    }

    /** Fetches the room's newest comments every [NEW_COMMENT_INTERVAL] ms while the page is resumed. */
    private suspend fun pollNewComments() {
        val owner = context as? LifecycleOwner ?: return
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (isActive) {
                getNewComment()
                delay(NEW_COMMENT_INTERVAL)
            }
        }
    }

    /**
     * Adds a comment at the bottom. At the bottom the list follows it; further up the unread hint
     * counts it instead.
     */
    override fun addComment(dto: LiveCommentDto?) {
        if (dto == null) {
            return
        }
        commentList.add(dto)
        adapter.notifyItemInserted(commentList.size - 1)
        val layout = commentLayout ?: return
        if (!isScrollFlag && layout.isAtBottom()) {
            layout.recyclerView.scrollToPosition(commentList.size - 1)
        } else {
            commentCount++
            layout.titleView.text = String.format(
                ResourceUtils.getString2(R.string.forum_unread_message),
                ForumExtend.formatCountString(commentCount.toString())
            )
            layout.titleView.visibility = View.VISIBLE
        }
    }

    /** Rebinds the whole list, for example after the host's pinned message went back into it. */
    override fun refreshDisplay() {
        commentLayout?.itemLayout?.visibility = View.GONE
        adapter.notifyDataSetChanged()
    }

    /** Forgets the "@me" comments waiting for the hint and the unread count. */
    override fun clearComments() {
        displayQueue.clear()
        clearUnreadHint()
    }

    override fun scrollToPosition(position: Int) {
        if (ForumExtend.isValidIndex(position, commentList)) {
            commentLayout?.recyclerView?.scrollToPosition(position)
        }
    }

    /** A comment by the viewer or one that replies to the viewer. */
    override fun isRelatedWithMe(msg: LiveCommentDto?): Boolean {
        if (msg == null) {
            return false
        }
        return ForumUserUtils.isCurrentUser(msg.commentOpenId) || ForumUserUtils.isCurrentUser(msg.replyOpenId)
    }

    /** Once the list holds [MAX_COMMENTS] rows, the oldest ones not related to the viewer go. */
    override suspend fun drainPending() {
        if (commentList.size >= MAX_COMMENTS) {
            withContext(Dispatchers.Main) {
                LiveCommentController.LiveCommentControllerHelper.removeStaleComments(this@LiveCommentController2)
            }
        }
    }

    /** Shows the given comments at the bottom of the list, with the new-message hint or a scroll down. */
    override suspend fun appendCommentsSuspend(items: List<LiveCommentDto?>?) {
        val list = items?.filterNotNull()
        if (list.isNullOrEmpty()) {
            return
        }
        checkCommentNum()
        showNewMsg(list)
    }

    open fun scrollToLatest() {
        if (commentLayout != null && commentList.isNotEmpty()) {
            commentLayout?.recyclerView?.scrollToPosition(commentList.size - 1)
        }
    }

    fun onUnreadHintClick() {
        scrollToLatest()
        clearUnreadHint()
    }

    fun clearUnreadHint() {
        commentCount = 0
        displayQueue.clear()
        commentLayout?.titleView?.visibility = View.GONE
    }

    /** Rebinds the rows on screen, for example after a face image has loaded. */
    fun refreshVisibleItems() {
        val layoutManager = commentLayout?.recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            if (first >= 0 && last >= first) {
                adapter.notifyItemRangeChanged(first, last - first + 1)
            }
        }
    }

    /**
     * The comment under the touch, when the touch is on its text; null on blank space.
     */
    override fun findTouchedComment(event: MotionEvent): LiveCommentDto? {
        val recyclerView = commentLayout?.recyclerView ?: return null
        val child = recyclerView.findChildViewUnder(event.x, event.y) as? LiveCommentItemViewLayout ?: return null
        val content: View = child.contentText
        if (event.x > child.left + content.right || event.y < child.top + content.top) {
            return null
        }
        val position = recyclerView.getChildAdapterPosition(child)
        return if (ForumExtend.isValidIndex(position, commentList)) commentList[position] else null
    }

    /** True when the touch falls on the pinned official comment. */
    fun isOfficialCommentTouched(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val official: View = commentLayout?.officialItemLayout ?: return false
        if (official.visibility != View.VISIBLE) {
            return false
        }
        val bounds = Rect()
        official.getHitRect(bounds)
        return bounds.contains(event.x.toInt(), event.y.toInt())
    }

    /**
     * Takes down the pinned "@me" comment once the list rests: called with false when scrolling
     * stops, which waits a while, and with true when that wait is over, which fades it out.
     */
    fun removeAtMeMsgOnScroll(now: Boolean) {
        val layout = commentLayout ?: return
        val itemLayout = layout.itemLayout
        if (itemLayout.visibility != View.VISIBLE) {
            return
        }
        if (!now) {
            layout.postDelayed(LiveShowDelayedTask(this), AT_ME_HIDE_DELAY)
            return
        }
        if (isScrollFlag) {
            return
        }
        ForumExtend.handleVideoRoute("removeAtMeMsgOnScroll fade out", TAG)
        val fadeOut = ObjectAnimator.ofFloat(itemLayout, "alpha", 1.0f, 0.0f)
        fadeOut.duration = 300L
        fadeOut.addListener(LiveCommentAnimatorListener(this))
        fadeOut.start()
    }

    companion object {
        private const val TAG = "ILiveCommentController"

        /** How long the pinned "@me" comment stays after the list comes to rest. */
        private const val AT_ME_HIDE_DELAY = 3000L

        /** The official list's cap, used for the room's list too. */
        private const val MAX_COMMENTS = 500

        /** As often as the official tab polls its comments. */
        private const val NEW_COMMENT_INTERVAL = 10 * ForumExtend.SECOND_MILL_SECS
    }
}
