package com.vivo.space.live.controller

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.torviria.widget.tabs.internal.VTabLayoutInternal
import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate
import com.vivo.space.live.view.LiveCommentItemViewLayout
import com.vivo.space.live.view.LiveCommentOfficialLayout
import com.vivo.space.live.view.LivePageCoverageCustomView
import textstyle.SimpleGestureDetector
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.report.LogUtil2
import app.dimen.ResourceUtils

class LiveOfficialCommentController(
    context: Context,
    private var roomInfoView: LivePageCoverageCustomView?,
    private val callback: LivePageCoverageCustomView,
    private val scope: LifecycleCoroutineScope,
    private val delegateView: LivePageCoverageCustomView
) : LiveCommentController2(context, roomInfoView, callback, scope, delegateView) {

    private val commentList2 = mutableListOf<LiveCommentItemDelegate.LiveCommentDto>() // UI 层最终展示的列表
    val commentFlow2 = MutableSharedFlow<List<LiveCommentItemDelegate.LiveCommentDto>>() // 最终展示的列表 管道
    private var commentAdapter: MultiTypeAdapter? = null // 最终展示的列表 适配器

    private var lastCommentId = 0L  // 默认值0，用于判断初始阶段的取消息逻辑
    private var commentTaskJob: Job? = null
    var officialLayout: LiveCommentOfficialLayout? = null
    internal val gestureDetector = SimpleGestureDetector(
        context,
        LiveOfficialCommentGestureListener(this)
    )
    private var tabPosition = 0

    // 在底部的标志位
    private var scrolledToBottom = false
    private var unreadCount = 0 //记录 未读 消息条数，

    override val commentHelper: LiveCommentActionCallback = callback

    override val lifecycleScope: LifecycleCoroutineScope = scope

    override val delegateHolder: LiveCommentOfficialDelegate.LiveCommentOffsetProvider = delegateView

    override val context: Context = context

    override val roomInfoProvider: LiveRoomInfoProvider?
        get() = roomInfoView

    fun bindLayout(layout: LiveCommentOfficialLayout) {
        officialLayout = layout
        bindCommentLayout(layout.getCommentLayout())
        officialLayout?.getTabLayout()?.binding?.tabLayout?.setTabTextColors(
            ResourceUtils.createColorStateList(
                ResourceUtils.getColor2(R.color.vivospace_league_live_tab_unselected_text_color),
                ResourceUtils.getColor2(R.color.vivospace_league_live_event_color_auto)
            )
        )
        officialLayout?.getTabLayout()?.binding?.tabLayout?.addOnTabSelectedListener(object :
            VTabLayoutInternal.k_2 {
            override fun a(tab: VTabLayoutInternal.n_2?) {
                tabPosition = if (tab?.h() == 1) {
                    1
                } else {
                    0
                }
                if (tabPosition == 1) {
                    (commentHelper as LivePageCoverageCustomView?)?.setPersonEnterHidden(true)
                }
            }

            override fun b(tab: VTabLayoutInternal.n_2?) {

            }

            override fun c(tab: VTabLayoutInternal.n_2?) {

            }

        })
    }

    fun initOfficialCommentView(openId: String) {
        officialLayout?.getOfficialListLayout()?.textView?.setOnClickListener {
            scrollToLatest2()
        }
        officialLayout?.getOfficialListLayout()?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@LiveOfficialCommentController.context).apply {
                stackFromEnd = true
            }
            val adapter = MultiTypeAdapter().apply {
                items = commentList2
                register(
                    LiveCommentItemDelegate.LiveCommentDto::class.java,
                    LiveCommentItemDelegate(roomInfoView)
                )
            }
            commentAdapter = adapter
            this.adapter = adapter
            addOnScrollListener(OfficialCommentScrollListener(this@LiveOfficialCommentController))
            addOnItemTouchListener(OfficialCommentTouchListener(this@LiveOfficialCommentController))
        }
        officialLayout?.setupPages(openId)
        // 只Collect更新情况
        scope.launch {
            officialCommentListObserve(this@LiveOfficialCommentController)
        }

        commentTaskJob?.cancel()

        commentTaskJob = scope.launch {
            officialCommentTaskStart(this@LiveOfficialCommentController)
        }
    }

    fun isScrolledToBottom(): Boolean {
        return scrolledToBottom
    }

    fun clearScrolledToBottom() {
        scrolledToBottom = false
    }

    /**
     * The list is back at the bottom: the unread count starts again and its bar goes away.
     */
    fun hideBottomBar() {
        unreadCount = 0
        officialLayout?.getOfficialListLayout()?.textView?.visibility = View.GONE
    }

    fun setTopMargin(topMargin: Int) {
        val layoutParamsCommentList =
            officialLayout?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        layoutParamsCommentList.topMargin = topMargin
        officialLayout?.layoutParams = layoutParamsCommentList
    }

    override fun scrollToLatest() {
        super.scrollToLatest()
        officialLayout?.getOfficialListLayout()?.recyclerView?.scrollToPosition(
            commentList.size - 1
        )
        scrolledToBottom = true
    }

    override fun findTouchedComment(event: MotionEvent): LiveCommentItemDelegate.LiveCommentDto? {
        if (tabPosition == 0) {
            return super.findTouchedComment(event)
        }
        val child =
            officialLayout?.getOfficialListLayout()?.recyclerView
                ?.findChildViewUnder(event.x, event.y) as? LiveCommentItemViewLayout
                ?: return null
        val pos =
            officialLayout?.getOfficialListLayout()?.recyclerView?.getChildAdapterPosition(
                child
            ) ?: return null
        val headRect = child.contentText

        return when {
            event.x > headRect.right -> null
            event.y < headRect.top -> null
            ForumExtend.isValidIndex(pos, commentList2) ->
                commentList2[pos] as? LiveCommentItemDelegate.LiveCommentDto

            else -> null
        }
    }

    private fun scrollToLatest2() {
        officialLayout?.getOfficialListLayout()?.recyclerView
            ?.let { rv -> ForumExtend.scrollToPositionDelayed(rv, commentList2.size - 1) }

        scrolledToBottom = true
        unreadCount = 0
        officialLayout?.getOfficialListLayout()?.textView?.visibility = View.GONE
    }

    private suspend fun officialCommentTaskStart(controller: LiveOfficialCommentController) {
        fetchOfficialCommentRepeat(controller)
    }

    /**
     * 有数据时 取出并处理 “官方评论” 消息，存到 list 中，等待合适时机更新到UI
     */
    private suspend fun officialCommentListObserve(controller: LiveOfficialCommentController) {
        controller.commentFlow2.collect { msgList ->
            ForumExtend.handleVideoRoute("showOfficialMsg 需要处理的评论列表=$msgList", TAG)
            showOfficialComments(msgList)
        }
    }

    /**
     * 定时拉取最新的“官方评论”消息
     */
    private suspend fun fetchOfficialCommentRepeat(controller: LiveOfficialCommentController) {
        runWhileLifecycleResumed {
            getNewOfficialComment(controller)
            delay(10 * ForumExtend.SECOND_MILL_SECS)
        }
    }

    /**
     * Runs block over and over while the page is resumed; a pause stops it and a resume starts it
     * again.
     */
    private suspend fun runWhileLifecycleResumed(block: suspend () -> Unit) {
        val owner = context as? LifecycleOwner ?: return
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (isActive) {
                block()
            }
        }
    }

    suspend fun getNewOfficialComment(controller: LiveOfficialCommentController) {
        LogUtils.d(TAG, "lastCommentId ${controller.lastCommentId}")
        val result = LiveApiService.ServiceFactory.createLiveService().getOfficialComment(
            controller.roomInfoView?.getRoomInfo()?.roomId ?: "",
            if (controller.lastCommentId == 0L) null else controller.lastCommentId
        )
        if (result.isSuccess()) {
            val list = result.getData()
            if (list.isNullOrEmpty()) {
                return
            }
            if (controller.lastCommentId == 0L) {
                val firstId = list.first().id
                if (!firstId.isNullOrEmpty()) {
                    controller.lastCommentId = firstId.toLong()
                }
                controller.commentFlow2.emit(
                    list.reversed().mapNotNull { item ->
                        val dto = LiveCommentConverter.toCommentDto(
                            item,
                            controller.roomInfoView?.getRoomInfo()?.anchorInfoVO?.openId
                                ?: "",
                            false,
                            controller.roomInfoView?.getRoomInfo()?.settingsVO
                                ?.expressions
                        )
                        ForumExtend.handleVideoRoute("showToDisPlayOfficialCommentList item = $dto", TAG)
                        dto
                    })
            } else {
                val firstId = list.first().id
                if (!firstId.isNullOrEmpty()) {
                    controller.lastCommentId = firstId.toLong()
                }
                val chunkList = list.reversed().chunked(5)
                for (chunk in chunkList) {
                    controller.commentFlow2.emit(
                        chunk.mapNotNull { item ->
                            val dto = LiveCommentConverter.toCommentDto(
                                item,
                                controller.roomInfoView?.getRoomInfo()?.anchorInfoVO
                                    ?.openId ?: "",
                                false,
                                controller.roomInfoView?.getRoomInfo()?.settingsVO
                                    ?.expressions
                            )
                            ForumExtend.handleVideoRoute("showToDisPlayOfficialCommentList item = $dto", TAG)
                            dto
                        })
                }
            }
        }
        val error = result.getError()
        if (error != null && result.hasError()) {
            LogUtils.e(
                TAG,
                "LiveApiService getOfficialComment Failed  ${error.code}  ${error.message}"
            )
        }

    }

    // 列表达到500条时，删除最早的100条
    private fun checkOfficialCommentNum() {
        val size = commentAdapter?.items?.size ?: return
        LogUtil2.logWithId(size, "checkOfficialCommentNum num = ", TAG)
        if (size >= 500) {
            ForumExtend.handleVideoRoute("delOfficialMsg", TAG)
            val iterator = commentList2.listIterator()
            var i = 0
            while (iterator.hasNext() && i < 100) {
                val nextIndex = iterator.nextIndex()
                iterator.next()
                ForumExtend.handleVideoRoute("delOfficialMsg iterator pos = $nextIndex", TAG)
                iterator.remove()
                commentAdapter?.notifyItemRemoved(nextIndex)
                i++
            }
            LogUtil2.logWithId(size, "checkOfficialCommentNum after num = ", TAG)
        }
    }

    fun showOfficialComments(list: List<LiveCommentItemDelegate.LiveCommentDto>) {
        LiveOfficialCommentController.showOfficialComments(this, list)
    }

    /** The official tab's pipe: each list emitted here is shown there, without repeats. */
    fun commentFlow(): MutableSharedFlow<List<LiveCommentItemDelegate.LiveCommentDto>> = commentFlow2

    /** The viewer's own comments were added: the lists move down to them. */
    fun onCommentsAppended() {
        scrollToLatest()
        clearUnreadHint()
    }

    companion object {

        private const val TAG = "LiveOfficialCommentController"

        fun showOfficialComments(
            controller: LiveOfficialCommentController,
            list: List<LiveCommentItemDelegate.LiveCommentDto>
        ) {
            controller.checkOfficialCommentNum()
            // 先排重去掉 msgList 中 已经在 commentList2 中的
            val keepList =
                list.filter { msg -> controller.commentList2.none { it.commentId == msg.commentId } }
            var isNeedShowUnReadMsg = false
            ForumExtend.handleVideoRoute("showOfficialMsg msgList ${keepList.size}", TAG)
            if (keepList.isNotEmpty()) {
                isNeedShowUnReadMsg = controller.officialLayout?.isBottomBarShown() ?: false
                val currentSize = controller.commentList2.size
                controller.commentList2.addAll(currentSize, keepList)
                controller.commentAdapter?.notifyItemRangeInserted(currentSize, keepList.size)
                val isScrollFlag = controller.scrolledToBottom

                ForumExtend.handleVideoRoute(
                    "showOfficialMsg isScrollFlag $isScrollFlag " +
                            " isNeedShowUnReadMsg = $isNeedShowUnReadMsg" +
                            " scrollState = ${
                                controller.officialLayout?.getOfficialListLayout()
                                    ?.recyclerView?.scrollState
                            }", TAG
                )
                if (isNeedShowUnReadMsg && !isScrollFlag) {
                    controller.officialLayout?.getOfficialListLayout()?.textView?.visibility =
                        View.VISIBLE
                    controller.unreadCount = controller.unreadCount + keepList.size
                    controller.officialLayout?.getOfficialListLayout()?.textView?.apply {
                        text = String.format(
                            ResourceUtils.getString2(R.string.forum_unread_message),
                            ForumExtend.formatCountString(controller.unreadCount.toString())
                        )
                    }
                } else {
                    controller.officialLayout?.getOfficialListLayout()?.recyclerView
                        ?.smoothScrollToPosition(controller.commentList2.size - 1)
                    controller.scrolledToBottom = true
                }
            }
        }

    }
}
