/*
 * Keeps two CarouselLayout cards stacked near the bottom of the canvas and feeds them chart items
 * held in an ItemCache. updateItems only fills and trims the cache. Each countItems pass then
 * moves accepted items out of the cache, ticks every card and sums their counts. attach must run
 * before setSize, clear or any counting, because it sets the lateinit controller, pool, config and
 * cache. getItems gathers every card's itemList into one reused list.
 */
package app.cardlist

import android.view.MotionEvent
import danmaku.CanvasHost
import danmaku.CardListener
import danmaku.DrawContext
import danmaku.MessageFactory
import app.graphics.items.ChartItem
import app.timer.IntervalBase
import app.touch2.TouchListener
import app.touch2.TouchListenerProvider
import overlay.layer.Layer
import danmaku.draw.ItemCache
import danmaku.draw.ItemPool
import danmaku.draw.ItemRecycler
import java.util.LinkedList

/**
 * 卡片列表管理层：负责管理卡片列表的布局和渲染
 */
class CardListManager : Layer, TouchListenerProvider, CardListener {

    private val cardList = LinkedList<CarouselLayout>()

    private var touchedCount = 0

    private val visibleItems = LinkedList<ChartItem<IntervalBase>>()

    // 画布尺寸
    private var width = 0
    private var height = 0

    // 画布控制器
    private lateinit var mController: CanvasHost
    private lateinit var mCachePool: ItemPool
    private lateinit var mConfig: DrawContext

    // 数据缓冲
    private lateinit var mBuffer: ItemCache

    override fun getTouchListener(event: MotionEvent): TouchListener? {
        // 检查触摸事件是否在卡片上
        for (card in cardList) {
            // Cards are checked in list order, and the first whose spacing plus yOffset reaches
            // the touch y decides; a y above that card's spacing returns null instead of trying a
            // later card.
            if (event.y <= card.spacing + card.yOffset) {
                if (event.y < card.spacing) {
                    return null
                }
                // 转发触摸事件
                return if (card.onTouchEvent(event)) card else null
            }
        }

        return null
    }

    override fun countItems(currentTime: Long, reset: Boolean, draw: Boolean): Int {

        // 从缓存中取出新到达的数据项
        mBuffer.removeIf {
            // removeIf drops only the items that dispatch hands to a card, so rejected items stay
            // cached for a later pass.
            dispatch(currentTime, it)
        }

        touchedCount = 0

        cardList.forEach {
            touchedCount += it.tickHead(currentTime, reset, draw)
        }

        if (draw) {
            mBuffer.drawItems()
        }

        return touchedCount
    }

    @Suppress("UNCHECKED_CAST")
    override fun updateItems(endTime: Long, visibleItems: MutableList<out ChartItem<IntervalBase>>) {
        // 只更新缓存，不交给卡片
        mBuffer.apply {
            // The unchecked cast needs the caller's list to be an ArrayList at runtime, otherwise
            // a ClassCastException is thrown.
            addItems(visibleItems as ArrayList<ChartItem<IntervalBase>>)
            trim(endTime)
        }
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        // 更新卡片尺寸
        updateRectSize()
    }

    override fun getType(): Int = 1003

    override fun getSize(): Int = 1200

    override fun getItems(): MutableList<ChartItem<IntervalBase>> {

        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when getItems runs again.
        visibleItems.clear()

        cardList.forEach {
            visibleItems.addAll(it.itemList)
        }

        return visibleItems
    }

    override fun clear() {

        cardList.forEach {
            it.clearItems()
        }

        mBuffer.clearItems()
    }

    fun attach(canvasHost: CanvasHost, itemRecycler: ItemRecycler) {
        mController = canvasHost
        mCachePool = itemRecycler as ItemPool

        mConfig = mController.config
        mBuffer = ItemCache(mConfig, mCachePool, 4, 2000L)

        mConfig.addListener(this)
    }

    override fun addItem(item: ChartItem<IntervalBase>) {
        mController.sendMessage(MessageFactory.obtain(1001, item.item))
        // The item's payload is sent as a message before its wrapper goes back to the pool.
        mCachePool.recycle(item)
    }

    override fun handleMessage(what: Int) {
        when (what) {
            1602, 1603, 1604, 1605 -> {

                updateRectSize()
            }
            1606, 1607 -> {
                mBuffer.reset(4, 2000L)
            }
        }
    }

    /**
     * 更新卡片数量与位置
     */
    private fun updateRectSize() {
        val maxLoop = 2

        // 适配卡片数量
        if (maxLoop > cardList.size) {
            // Cards are added and removed at the front, so existing cards keep the later slots;
            // from an empty list, two cards are created and registered.
            for (i in 1..(maxLoop - cardList.size)) {
                val card = CarouselLayout(mController, this@CardListManager)
                mController.register(card)
                cardList.add(0, card)
            }
        } else if (maxLoop < cardList.size) {
            for (i in 1..(cardList.size - maxLoop)) {
                val card = cardList.removeAt(0)
                mController.unregister(card)
            }
        }

        // The third value steps up 72 per card from height minus 72 for the last card; with height
        // 1000 and two cards, index 0 gets 856 and index 1 gets 928.
        cardList.forEachIndexed { index, carouselLayout ->
            carouselLayout.setPosition(
                width.toFloat(),
                54f,
                height - 18f - (cardList.size - index - 1) * 72f
                        - 54f
            )
        }
    }

    private fun dispatch(time: Long, item: ChartItem<IntervalBase>): Boolean {
        // 只交给头卡片时间最大的卡片
        val card = cardList.asReversed().maxByOrNull { it.headTime }
        if (card != null && card.pushItem(time, item)) {
            mController.sendMessage(MessageFactory.obtain(1000, item.item))
            return true
        }
        return false
    }
}
