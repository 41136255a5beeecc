/*
 * Adds pull-to-load-history to a RecyclerView whose adapter is a CtsAdapter. When the list sits at
 * its first item, either a fast downward drag or a scroll that settles at the top calls
 * OnLoadHistoryListener.onLoadHistory. The same trigger shows a CtsLoadHistoryItem in LOADING
 * state at adapter position 0. The loading and historyLoading flags block new triggers until the
 * owner calls setLoading(false) and then setNoMoreData(false) or setHistoryStatus(NORMAL). Touch
 * handling also reports the start of each drag once through onDragStart.
 */
package com.vivo.space.service.widget.customservice

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.jsonparser.customservice.CtsLoadHistoryItem
import kotlin.math.abs

open class CtsRecyclerView @JvmOverloads constructor(
    context: Context, attr: AttributeSet?, defStyle: Int = 0
) : RecyclerView(context, attr, defStyle) {
    interface OnLoadHistoryListener {
        fun onLoadHistory()
        fun onDragStart()
    }

    private var loadHistoryListener: OnLoadHistoryListener? = null
    /**
     * rawY of the previous touch event, with -1 meaning unset. The next event re-seeds it, so that
     * event's delta is 0.
     */
    private var lastY = -1f
    private var startY = 0f
    private var loading = false
    private var historyLoading = false
    /**
     * Allows at most one touch-triggered load per gesture. It is cleared when a load triggers and
     * restored on UP or CANCEL.
     */
    private var canLoadMore = true
    /**
     * Starts true, so the first settle into the idle state never loads. Every idle sets it false,
     * and after that an idle at the top may trigger a load.
     */
    private var canTriggerLoad = true
    private var dragStarted = false
    private var userScrolled = false

    private var touchSlop = 0

    private companion object {
        const val TAG = "CtsRecyclerView"
    }

    init {
        val conf = ViewConfiguration.get(context)
        touchSlop = conf.scaledTouchSlop
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(@NonNull recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Using <= 0 also covers -1, which LinearLayoutManager returns when no item is
                    // visible. For example, a fling that ends at item 0 while nothing is loading
                    // calls onLoadHistory.
                    if (!canTriggerLoad && !loading && !historyLoading && getFirstVisiblePosition() <= 0) {
                        setHistoryStatus(CtsLoadHistoryItem.Status.LOADING)
                        historyLoading = true
                        loadHistoryListener?.let {
                            it.onLoadHistory()
                            LogUtils.d(TAG, "onScrollStateChanged loadHistory")
                        }
                    }
                    canTriggerLoad = false
                }
            }

            override fun onScrolled(@NonNull recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A child that handles ACTION_DOWN keeps it from reaching onTouchEvent, so the start
            // point is recorded here as well. A later MOVE that the list takes over still measures
            // from this point.
            startY = ev.rawY
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {

        var deltaY: Float = 0f
        var deltaYMove: Float = 0f
        var moved = false
        try {
            if (lastY == -1f) {
                lastY = e.rawY
            }
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = e.rawY
                    lastY = e.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // deltaY is the step since the previous event and is positive when the finger
                    // moves down. deltaYMove is the total distance from the gesture start in
                    // either direction.
                    deltaY = e.rawY - lastY
                    lastY = e.rawY
                    deltaYMove = abs(startY - lastY)
                    moved = true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Reset at gesture end so the next gesture can trigger a load and report
                    // onDragStart again.
                    canLoadMore = true
                    dragStarted = false
                    lastY = -1f
                    startY = -1f
                }

                else -> lastY = -1f
            }
        } catch (ex: Exception) {
            LogUtils.e(TAG, "ex", ex)
            // Returning false on an exception consumes nothing and skips RecyclerView's own
            // handling of this event.
            return false
        }
        if (moved) {
            try {
                // onDragStart fires once per gesture, when total travel passes touchSlop. If no
                // listener is set, dragStarted stays false.
                if (deltaYMove > touchSlop) {
                    if (!dragStarted) {
                        loadHistoryListener?.let {
                            it.onDragStart()
                            dragStarted = true
                        }
                    }
                }
                // A single MOVE must exceed touchSlop downward. With a touchSlop of 24, a jump
                // from rawY 300 to 330 (deltaY 30) triggers a load. A slow drag in 10-pixel steps
                // never triggers here and is left to the idle-state path.
                if (!loading && !historyLoading && canLoadMore && getFirstVisiblePosition() == 0 && deltaY > touchSlop) {
                    setHistoryStatus(CtsLoadHistoryItem.Status.LOADING)
                    historyLoading = true
                    canLoadMore = false
                    loadHistoryListener?.let {
                        it.onLoadHistory()
                        LogUtils.d(TAG, "onTouchEvent loadHistroy")
                    }
                }
            } catch (ex: Exception) {
                LogUtils.e(TAG, "ex", ex)
                return false
            }
        }
        return try {
            super.onTouchEvent(e)
        } catch (ex: Exception) {
            LogUtils.e(TAG, "ex", ex)
            false
        }
    }

    /** Whether the user has dragged the list at least once. */
    fun isUserScrolled(): Boolean = userScrolled

    fun countItems(): Int {
        val count = if (adapter == null) {
            0
        } else {
            adapter?.itemCount ?: 0
        }
        LogUtils.d(TAG, "getCount$count")
        return count
    }


    fun getFirstVisiblePosition(): Int {
        // Other layout managers report 0, so the top-of-list checks always pass for them.
        return if(layoutManager is LinearLayoutManager) {
            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        } else 0
    }

    // 暴露loading
    val isLoading: Boolean
        get() = loading


    // 设置loadHistory监听器
    fun setLoadHistoryListener(listener: OnLoadHistoryListener?) {
        loadHistoryListener = listener
    }

    // 一次历史加载结束后设置：还有更多时重新允许上拉加载，没有更多时不再触发
    fun setNoMoreData(noMore: Boolean) {
        // historyLoading doubles as the no-more flag: true keeps both triggers blocked, and false
        // allows them again.
        historyLoading = noMore
    }

    // 设置loading
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    // 设置历史条目的status
    fun setHistoryStatus(status: CtsLoadHistoryItem.Status) {
        // Returns without any change when no adapter is set.
        val adapter0 = adapter as CtsAdapter? ?: return

        // 判断上拉历史条目是否存在
        if (adapter0.items.isEmpty() || adapter0.items[0] !is CtsLoadHistoryItem) {
            // 不存在，新建条目
            val item: CtsLoadHistoryItem =
                CtsLoadHistoryItem()
            item.status = status
            // Inserting at 0 shifts every existing item down by one, and notifyItemInserted keeps
            // the list's positions in step.
            adapter0.getMutableItems().add(0, item)
            adapter0.notifyItemInserted(0)
        } else {
            // 存在，设置status
            val item = adapter0.items[0] as CtsLoadHistoryItem
            item.status = status
            adapter0.notifyItemChanged(0)
        }
        // Only NORMAL lifts the history-loading block; any other status leaves historyLoading as
        // it is.
        if (status === CtsLoadHistoryItem.Status.NORMAL) {
            historyLoading = false
        }
    }
}
