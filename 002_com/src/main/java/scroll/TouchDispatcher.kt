/*
 * Spreads incoming chart items across a stack of FloatScheduler rows and routes touches to them.
 * initialize must run first, since it sets the lateinit host, pool, config and ItemCache. setSize
 * and layout messages keep one row per configured line. updateItems fills the cache, and each
 * countItems pass hands cached items to the first row that accepts them, then sums the rows'
 * update counts.
 */
package scroll

import android.view.MotionEvent
import danmaku.draw.ItemCache
import danmaku.draw.ItemPool
import danmaku.draw.ItemRecycler
import app.graphics.items.ChartItem
import danmaku.CanvasHost
import danmaku.CardListener
import danmaku.DrawContext
import danmaku.MessageFactory
import overlay.layer.Layer
import app.timer.IntervalBase
import app.touch2.TouchListener
import app.touch2.TouchListenerProvider
import ui.touch.TouchableSequence
import java.util.LinkedList

class TouchDispatcher : Layer, TouchListenerProvider, CardListener {
    private lateinit var mController: CanvasHost
    private lateinit var mCachePool: ItemPool
    private lateinit var mBuffer: ItemCache
    /**
     * One row per configured line, top row first. Each row stays registered with the host while it
     * is in this list.
     */
    private val items: LinkedList<FloatScheduler> = LinkedList()
    /**
     * Reused by every getItems call, so a returned list is cleared and refilled on the next call.
     */
    private val collectedItems = LinkedList<ChartItem<IntervalBase>>()
    private lateinit var mConfig: DrawContext
    private var count = 0
    private var width = 0

    /**
     * Adds or removes rows until their number equals lineCount, then sets each row's offset. For
     * example, lineHeight 40 gives offsets 0, 58 and 116 for three rows.
     */
    private fun relayoutItems() {
        val cardWidth = mConfig.scrollConfig.lineCount
        val cardHeight = mConfig.scrollConfig.lineHeight

        if (items.size < cardWidth) {
            for (cnt in 1..(cardWidth - items.size)) {
                val item = FloatScheduler(mController, this)
                mController.register(item)
                items.add(item)
            }
        } else if (items.size > cardWidth) {
            for (cnt in 1..(items.size - cardWidth)) {
                // Removing from the tail keeps the upper rows and their items.
                val item = items.removeAt(items.size - 1)
                mController.unregister(item)
            }
        }

        // rows are stacked top-down with a fixed gap of 18 between them
        for ((index, item) in items.withIndex()) {
            item.setPosition(width.toFloat(), cardHeight, index * (cardHeight + 18.0f) + 0.0f)
        }
    }

    /**
     * The cast throws ClassCastException if the recycler is not an ItemPool. The cache limits 10
     * and 6000L match those restored by handleMessage.
     */
    fun initialize(card: CanvasHost, cachePool: ItemRecycler) {
        mController = card
        mCachePool = cachePool as ItemPool
        mConfig = mController.config
        mBuffer = ItemCache(mConfig, mCachePool, 10, 6000L)
        mConfig.addListener(this)
    }

    /**
     * A fixed value, not tied to the number of rows or items.
     */
    override fun getSize(): Int {
        return 1000
    }

    override fun clear() {
        for (item in items) item.clearItems()
        mBuffer.clearItems()
    }

    override fun getItems(): List<ChartItem<IntervalBase>> {
        collectedItems.clear()
        for (item in items) collectedItems.addAll(item.getItemList())
        return collectedItems
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        relayoutItems()
    }

    /**
     * Does not keep the item: it sends message 1001 with the payload, then returns the wrapper to
     * the pool.
     */
    override fun addItem(item: ChartItem<IntervalBase>) {
        mController.sendMessage(MessageFactory.obtain(1001, item.item))
        mCachePool.recycle(item)
    }

    override fun countItems(time: Long, x: Boolean, y: Boolean): Int {
        // Cached items that no row accepts stay in the cache and are offered again on the next
        // pass.
        mBuffer.removeIf { item -> dispatchToItems(this, time, item) }

        count = 0
        for (item in items) count += item.update(time, x, y)

        // The cache is drawn only when the y flag is true.
        if (y) mBuffer.drawItems()
        return count
    }

    override fun getTouchListener(event: MotionEvent): TouchListener? {
        for (item in items) {
            val seq: TouchableSequence = item
            // Skips rows whose bottom edge, spacing plus yOffset, lies above the touch. The first
            // row below the touch decides the result, and no later row is tried.
            if (event.y > seq.spacing + seq.yOffset) continue
            return if (event.y < seq.spacing || !seq.onTouchEvent(event)) null else seq
        }
        return null
    }

    override fun updateItems(time: Long, items: List<ChartItem<IntervalBase>>) {
        // Throws if the caller passes a list that is not an ArrayList.
        mBuffer.addItems(items as ArrayList<ChartItem<IntervalBase>>)
        mBuffer.trim(time)
    }

    override fun getType(): Int {
        return 1001
    }

    override fun handleMessage(message: Int) {
        when (message) {
            1401, 1402, 1403, 1404 -> relayoutItems()
            1406, 1407 -> {
                // Restores the same limits the cache was created with in initialize.
                mBuffer.reset(10, 6000L)
            }
        }
    }

    companion object {
        /**
         * Offers the item to the rows top-down and stops at the first one that accepts it. Returns
         * false when every row rejects it.
         */
        private fun dispatchToItems(
            helper: TouchDispatcher,
            time: Long,
            item: ChartItem<IntervalBase>
        ): Boolean {
            for (scheduler in helper.items) {
                if (scheduler.addItem(time, item)) {
                    helper.mController.sendMessage(MessageFactory.obtain(1000, item.item))
                    return true
                }
            }
            return false
        }
    }
}
