/*
 * Runs a layer that keeps four card carousels stacked vertically and feeds them items from a
 * time-trimmed cache. init must run first: it stores the host and pool, builds the cache and
 * subscribes this layer to config messages. Each countItems pass offers cached items to the
 * carousels, steps every carousel's animation and sums the results. Layout messages and setSize
 * rebuild the stack and recompute its positions.
 */
package app.branotro.carousel

import android.view.MotionEvent
import app.timer.IntervalBase
import app.touch2.TouchListener
import app.touch2.TouchListenerProvider
import danmaku.CanvasHost
import danmaku.CardListener
import danmaku.DrawContext
import danmaku.MessageFactory
import overlay.layer.Layer
import danmaku.draw.ItemCache
import danmaku.draw.ItemPool
import danmaku.draw.ItemRecycler
import app.graphics.items.ChartItem
import java.util.ArrayList

class CardStackManager : Layer, TouchListenerProvider, CardListener {
    private lateinit var controller: CanvasHost
    private lateinit var config: DrawContext
    private var height = 0

    private lateinit var buffer: ItemCache
    private lateinit var cachePool: ItemPool
    private val items = java.util.LinkedList<CardCarousel>()

    override fun getSize() = 1000
    override fun getType() = 1005

    fun init(controller: CanvasHost, cachePool: ItemRecycler) {
        this.controller = controller
        // The cast requires the recycler passed in to be an ItemPool; any other implementation
        // throws ClassCastException here.
        this.cachePool = cachePool as ItemPool
        config = controller.getConfig()
        buffer = ItemCache(
            config,
            this.cachePool,
            8,
            4000L
        )
        config.addListener(this)
    }

    override fun updateItems(currentTime: Long, newItems: List<ChartItem<IntervalBase>>) {
        // The cast means the incoming list must be an ArrayList; any other List type fails at
        // runtime.
        buffer.addItems(newItems as ArrayList<ChartItem<IntervalBase>>)
        buffer.trim(currentTime)
    }

    // 交给第一个能接收的轮播项，接收后通知 controller
    private fun acceptItem(currentTime: Long, item: ChartItem<IntervalBase>): Boolean {
        // any stops at the first carousel whose tryAddItem returns true, so later carousels are
        // never offered that item.
        val added = items.any { it.tryAddItem(currentTime, item) }
        return if (added) {
            controller.sendMessage(MessageFactory.obtain(1000, item.item))
            true
        } else {
            false
        }
    }

    override fun addItem(item: ChartItem<IntervalBase>) {
        controller.sendMessage(MessageFactory.obtain(1001, item.item))
        cachePool.recycle(item)
    }

    override fun countItems(currentTime: Long, playing: Boolean, rendering: Boolean): Int {
        // Each cached item goes through acceptItem, which also posts the accepted-item message
        // when a carousel takes it.
        buffer.removeIf { acceptItem(currentTime, it) }

        // count is a field reset on each pass, so the returned total covers only this call.
        count = 0
        items.forEach {
            count += it.stepAnimation(currentTime, playing, rendering)
        }

        if (rendering) buffer.drawItems()
        return count
    }
    private var count = 0

    override fun getItems(): MutableList<ChartItem<IntervalBase>> {
        resultList.clear()
        // resultList is reused across calls, so a list returned earlier is overwritten by the next
        // getItems.
        items.forEach { resultList.addAll(it.itemList) }
        return resultList
    }
    private val resultList = java.util.LinkedList<ChartItem<IntervalBase>>()

    override fun handleMessage(type: Int) {
        when (type) {
            1406, 1407 -> {
                // 重置缓存队列
                buffer.reset(8, 4000L)
            }
            1401,
            1402,
            1403,
            1404 -> layoutItems()
        }
    }

    override fun clear() {
        items.forEach { it.clearItems() }
        buffer.clearItems()
    }

    override fun setSize(height: Int, width: Int) {
        this.height = height
        layoutItems()
    }

    // 按纵向位置找到事件所在的轮播项
    override fun getTouchListener(event: MotionEvent): TouchListener? {
        items.forEach {
            // Carousels are checked top to bottom, and the first whose lower edge (spacing +
            // yOffset) is at or below the touch decides alone. For example, with spacing 79 and
            // yOffset 54, y = 100 is offered to it, while y = 60 returns null.
            if (event.y <= it.spacing + it.yOffset
            ) {
                if (event.y >= it.spacing && it.onTouchEvent(event)) {
                    return it
                }
                return null
            }
        }
        return null
    }

    // 保持 4 个轮播项，并按 79 的间隔纵向排列
    private fun layoutItems() {
        config.getSettings()
        val expectedCount = 4
        when {
            items.size < expectedCount -> {
                val addCount = expectedCount - items.size
                // For example, with one carousel present, three are created and registered with
                // the controller.
                for (i in 1..addCount) {
                    val newItem = CardCarousel(controller, this@CardStackManager)
                    controller!!.register(newItem)
                    items.add(newItem)
                }
            }
            items.size > expectedCount -> {
                val removeCount = items.size - expectedCount
                for (i in 1..removeCount) {
                    // Surplus carousels are taken from the end of the list and unregistered.
                    val removed = items.removeAt(items.size - 1)
                    controller!!.unregister(removed)
                }
            }
            else -> {
                // 不变
            }
        }
        // Index i is placed at i * 79, so four carousels sit at 0, 79, 158 and 237.
        items.forEachIndexed { index, carouselItem ->
            carouselItem.setPosition(
                height.toFloat(),
                54f,
                index.toFloat() * 79f + 0f
            )
        }
    }
}
