/*
 * Acts as a layer that always keeps two TimelineTrack rows, feeds them items from a buffer and
 * sends each touch to the row under it. attachController must run first because it sets every
 * lateinit field; the tracks themselves are only created by relayoutChildren, through setSize or
 * messages 1502 to 1505. On each countItems call the buffer is drained into the tracks and their
 * heights are summed. Items placed on a track send message 1000, while items passed to addItem
 * send 1001 and are recycled.
 */
package app.touch

import android.view.MotionEvent
import danmaku.draw.ItemCache
import danmaku.draw.ItemPool
import danmaku.draw.ItemRecycler
import app.graphics.items.ChartItem
import app.timer.IntervalBase
import app.touch2.TouchListener
import app.touch2.TouchListenerProvider
import danmaku.CanvasHost
import danmaku.CardListener
import danmaku.DrawContext
import danmaku.MessageFactory
import overlay.layer.Layer
import java.util.LinkedList

class ItemChainController : Layer, TouchListenerProvider, CardListener {

    private lateinit var mController: CanvasHost
    private lateinit var mCachePool: ItemPool
    private lateinit var mBuffer: ItemCache
    private lateinit var mConfig: DrawContext

    private val childList: LinkedList<TimelineTrack> = LinkedList()
    private val recycleList: LinkedList<ChartItem<IntervalBase>> = LinkedList()

    private var totalHeight: Int = 0
    private var viewWidth: Int = 0

    /**
     * The recycler is cast to ItemPool, so any other ItemRecycler implementation throws here. The
     * buffer is built with 4 and 2000L, the same values handleMessage uses when it resets the
     * buffer.
     */
    fun attachController(host: CanvasHost, recycler: ItemRecycler) {
        mController = host
        mCachePool = recycler as ItemPool
        mConfig = host.getConfig()
        mConfig.getSettings()
        mConfig.getSettings()
        mBuffer = ItemCache(mConfig, mCachePool, 4, 2000L)

        // 监听配置变化
        mConfig.addListener(this)
    }

    /**
     * Track i is placed with the view width, a value of 54 and a y offset of i × 72, so track 0
     * sits at 0 and track 1 at 72.
     */
    private fun relayoutChildren() {
        // 更新布局
        mConfig.getSettings()
        mConfig.getSettings()
        mConfig.getSettings()
        mConfig.getSettings()

        // 固定保持两条轨道
        // 数量不足 增
        if (2 > childList.size) {
            // With no tracks, expected is 2, so two tracks are created and registered with the
            // host.
            val expected = 2 - childList.size
            for (i in 1..expected) {
                val timeline = TimelineTrack(mController, this)
                mController.register(timeline)
                childList.add(timeline)
            }
        } else if (2 < childList.size) { // 多余 减
            val expected = childList.size - 2
            for (i in 1..expected) {
                // Tracks are removed from the end, so the earlier tracks keep their indexes and
                // positions.
                val timeline = childList.removeAt(childList.size - 1)
                mController.unregister(timeline)
            }
        }

        // 应用布局
        childList.forEachIndexed { index, i ->
            i.setPosition(
                viewWidth.toFloat(),
                54f,
                index * 72f
            )
        }
    }

    /**
     * Tracks are checked in list order, and the first one whose bottom (yOffset + spacing) is
     * at or below event.y decides. If the touch is above that track's yOffset, or the track
     * declines it, null is returned without trying later tracks.
     */
    override fun getTouchListener(event: MotionEvent): TouchListener? {
        childList.forEach {
            if (event.y <= it.yOffset + it.spacing) {
                if (event.y < it.yOffset || !it.onTouchEvent(event))
                    return null
                return it
            }
        }
        return null
    }

    // 发送通知后直接回收
    override fun addItem(item: ChartItem<IntervalBase>) {
        // The item's data is read before the item goes back to the pool. Recycling first could hand out
        // an item that is still being read.
        mController.sendMessage(MessageFactory.obtain(1001, item.item))
        mCachePool.recycle(item)
    }

    override fun getSize(): Int {
        return 1100
    }

    /**
     * Every track and the buffer are emptied, but the tracks stay registered and in the list.
     */
    override fun clear() {
        childList.forEach {
            it.clearItems()
        }
        mBuffer.clearItems()
    }

    /**
     * One list instance is reused and cleared on each call, so a result returned earlier changes
     * when this is called again.
     */
    override fun getItems(): MutableList<ChartItem<IntervalBase>> {
        recycleList.clear()
        childList.forEach { recycleList.addAll(it.getItemList()) }
        return recycleList
    }

    /**
     * Before the first call, childList is empty, so countItems returns 0 and touches get null.
     */
    override fun setSize(w: Int, h: Int) {
        viewWidth = w
        relayoutChildren()
    }

    override fun countItems(start: Long, isVisible: Boolean, isSeek: Boolean): Int {
        // Each buffered item is offered to a track. Items that are accepted leave the buffer, and
        // rejected ones stay to be tried on the next call.
        mBuffer.removeIf { item -> tryAddItemToTrack(start, item) }  // 收集新元素并添加至队列
        totalHeight = 0
        childList.forEach {                                                   // 驱动子布饰更新
            // The returned height is the sum of what each track's advance reports, starting from
            // zero on every call.
            totalHeight += it.advance(start, isVisible, isSeek)
        }
        if (isSeek) mBuffer.drawItems()    // 若跳转事件 重绘缓冲队列
        return totalHeight
    }

    override fun getType(): Int {
        return 1002
    }

    // 1502~1505 重新布局子轨道, 1506/1507 重置缓冲
    override fun handleMessage(msgId: Int) {
        when (msgId) {
            1502,
            1503,
            1504,
            1505 -> {
                relayoutChildren()
            }

            1506,
            1507
            -> {
                mConfig.getSettings()
                mConfig.getSettings()
                // The same 4 and 2000L given at attach time are applied again.
                mBuffer.reset(
                    4,
                    2000L
                )
            }

            else -> {
                // Any other message id is ignored.
                return
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun updateItems(timestamp: Long, list: MutableList<out ChartItem<IntervalBase>>) {
        // The list must really be an ArrayList, or this cast throws. The buffer is then trimmed
        // against the given timestamp.
        mBuffer.addItems(list as ArrayList<ChartItem<IntervalBase>>)
        mBuffer.trim(timestamp)
    }

    private fun tryAddItemToTrack(
        timestamp: Long,
        baseChartItem: ChartItem<IntervalBase>
    ) = childList.maxByOrNull { it.getFirstItemTime() }?.let {
        return@let if (it.addItem(timestamp, baseChartItem)) {
            // Message 1000 is sent only when the track accepts the item, and the item then counts
            // as placed.
            mController.sendMessage(MessageFactory.obtain(1000, baseChartItem.item))
            true
        } else {
            false
        }
    } ?: false
}
