package com.vivo.space.live.controller

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.R
import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.view.LiveCommentItemViewLayout
import com.vivo.space.live.view.LiveCommentLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.ResourceUtils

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

    override val isRecyclerIdle: Boolean
        get() = commentLayout?.recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE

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
