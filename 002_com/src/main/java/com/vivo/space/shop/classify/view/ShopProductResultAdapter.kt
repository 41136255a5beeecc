/*
 * Drives the shop category result grid, which mixes banners, sell points, products, buttons,
 * ranking blocks with tabs and a bottom space placeholder. Each setItems or appendItems call finds
 * the first ranking block and passes its index to the sticky-tab and background helpers. Picking a
 * tab replaces the rows that follow the ranking block with that tab's products and optional
 * button. After each layout, the grid manager checks how much blank space lies below the
 * placeholder and animates a scroll to fill it, with isAnimating blocking overlapping runs. Call
 * setFragment, setStickyView and setBackgroundView before attachToRecyclerView, since that is the
 * only place the helpers are built.
 */
package com.vivo.space.shop.classify.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.R.id
import com.vivo.space.shop.classify.ShopFragment
import com.vivo.space.shop.classify.uibean.ShopBannerUIBean
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean
import com.vivo.space.shop.classify.uibean.ShopButtonUIBean
import com.vivo.space.shop.classify.uibean.ShopProductUIBean
import com.vivo.space.shop.classify.uibean.ShopRankingProductUIBean
import com.vivo.space.shop.classify.uibean.ShopRankingTabDataBean
import com.vivo.space.shop.classify.uibean.ShopSeriesSellPointUIBean
import com.vivo.space.shop.classify.utils.ShopRankingBackgroundHelper
import com.vivo.space.shop.classify.utils.ShopStickyViewHelper
import com.vivo.space.shop.classify.viewholder.RankingItemDecorator
import com.vivo.space.shop.classify.viewholder.RankingTabAdapter
import com.vivo.space.shop.classify.viewholder.ShopBaseViewHolder
import com.vivo.space.shop.classify.viewholder.ShopRankingProductViewHolder
import com.vivo.space.shop.classify.viewholder.ShopSpaceViewHolder
import shop.classify.tab.RankingProductClickListener
import shop.classify.tab.ScrollAnimatorListener
import shop.report.ShopExposureHelper
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import span.SpanContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * 商城分类页二级界面复合结果页Adapter
 */
class ShopProductResultAdapter(
    context: Context?,
    factories: List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory?>
) : SmartRecyclerViewBaseAdapter(factories) {
    private var stickyViewHelper: ShopStickyViewHelper? = null
    private var rankingBackgroundHelper: ShopRankingBackgroundHelper? = null
    private var rankingTabAdapter: RankingTabAdapter? = null
    private var rankingItemDecorator: RankingItemDecorator? = null
    private var fragment: ShopFragment? = null
    private var selectionListener: ShopExposureHelper? = null
    private var recyclerView: RecyclerView? = null
    private var stickyView: View? = null
    private var backgroundView: View? = null
    /**
     * One pool shared by every ShopBaseViewHolder that onCreateViewHolder makes, so their nested
     * lists can reuse child views across rows.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Index of the first ShopRankingProductUIBean in items, or NO_POSITION when there is none; the
     * decoration uses it to drop bottom spacing, and the layout check does nothing while it is
     * NO_POSITION.
     */
    private var stickyItemPosition: Int = RecyclerView.NO_POSITION
    /**
     * Set true just before the fill-scroll animation is posted and cleared 16 ms after it ends, so
     * layouts caused by the scroll itself do not start a second animation.
     */
    private val isAnimating: AtomicBoolean = AtomicBoolean(false)
    /**
     * Pixel size of dp18; subtracted when measuring the blank gap and written back as the
     * placeholder's height when the animation ends.
     */
    private var stickyHeight: Int

    /** 商品间距 */
    private var itemSpacing: Int

    /**
     * Both sizes fall back to the application instance for resources when no context is given.
     */
    init {
        stickyHeight =
            ResourceUtils.getDimensionPixelSize(dimen.dp18, context ?: BaseApplication.getInstance())
        itemSpacing =
            ResourceUtils.getDimensionPixelSize(dimen.dp10, context ?: BaseApplication.getInstance())
    }

    /**
     * Scans a copy of items, so the loop is not affected if the list changes; for [banner,
     * product, ranking, …] the result is 2. The helpers are told even when the result is
     * NO_POSITION, so they can reset.
     */
    private fun updateStickyPosition() {
        val shopItems: MutableList<Any?> = ArrayList(items)
        var position: Int = RecyclerView.NO_POSITION
        if (!shopItems.isEmpty()) {
            for (i in shopItems.indices) {
                if (shopItems[i] is ShopRankingProductUIBean) {
                    position = i
                    break
                }
            }
        }
        stickyItemPosition = position
        stickyViewHelper?.scheduleScroll(stickyItemPosition)
        rankingBackgroundHelper?.resetTargetPosition(stickyItemPosition)
    }


    /**
     * Builds a fresh RankingTabAdapter for the ranking row at dataPosition on every call, with tab
     * clicks routed to onRankingTabSelected for that same position; it returns quietly if the
     * position is out of range, the row is not a ranking item, or no sticky view was set.
     */
    fun bindStickyRankingTab(dataPosition: Int) {
        if (dataPosition == RecyclerView.NO_POSITION) {
            return
        }
        if (stickyView == null) {
            return
        }
        val shopItems: MutableList<Any?> = ArrayList(items)
        if (shopItems.isEmpty() || (dataPosition !in shopItems.indices)) {
            return
        }
        val item = shopItems[dataPosition]
        if (item !is ShopRankingProductUIBean) {
            return
        }
        val stickyTabRV = stickyView?.findViewById<RecyclerView>(id.sticky_tab)
        rankingTabAdapter =
            RankingTabAdapter(item) { newTabIndex, rankingItem ->
                onRankingTabSelected(
                    dataPosition,
                    newTabIndex,
                    rankingItem
                )
            }
        rankingTabAdapter?.setItems(item.tabs ?: emptyList())
        stickyTabRV?.let {
            it.tag = "RakingProductStickyView"
            it.itemAnimator = null
            it.setHasFixedSize(true)
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = rankingTabAdapter
            // RecyclerView adds up the offsets of every decoration it holds, so adding a decorator
            // on each rebind would keep widening the tab spacing; it is created and added only
            // once.
            if (rankingItemDecorator == null) {
                rankingItemDecorator = RankingItemDecorator()
                it.addItemDecoration(rankingItemDecorator!!)
            }
        }
    }

    fun setSelectionListener(selectionListener: ShopExposureHelper?) {
        this.selectionListener = selectionListener
    }

    fun setFragment(fragment: ShopFragment?) {
        this.fragment = fragment
    }

    fun setBackgroundView(backgroundView: View?) {
        this.backgroundView = backgroundView
    }

    fun setStickyView(stickyView: View?) {
        this.stickyView = stickyView
        // The sticky bar starts hidden whatever its state in the layout.
        stickyView?.visibility = View.GONE
    }

    /**
     * Click path from the sticky tab strip: the list data is switched first, then the in-list
     * ranking row, if it is on screen, scrolls its own tab strip so both strips show the same tab.
     */
    private fun onRankingTabSelected(
        rankingItemPosition: Int,
        newTabIndex: Int,
        item: ShopRankingProductUIBean
    ) {
        switchRankingTab(rankingItemPosition, newTabIndex, item, true)
        val position = rankingItemPosition
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            if (it is ShopRankingProductViewHolder) {
                it.scrollToTab(newTabIndex)
            }
        }
    }

    /**
     * Does nothing before attachToRecyclerView has stored the list. Screen types 2 and 3 give that
     * many columns, and any other type gives one column, for example a small phone gets 1.
     */
    fun updateSpanCount() {
        val recyclerViewItemThis: RecyclerView = recyclerView ?: return
        val oldLayoutManager: RecyclerView.LayoutManager? = recyclerViewItemThis.layoutManager
        val context = recyclerViewItemThis.context
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        val spanCount = when (screenType) {
            2 -> 2
            3 -> 3
            else -> 1
        }
        // Published through the companion so other code can read the column count in use.
        ShopProductResultAdapter.spanCount = spanCount
        val spanContext = SpanContext(context, spanCount)
        // An existing layout manager must be a GridLayoutManager, or the cast throws; every row is
        // marked changed so the new span sizes take effect.
        if (oldLayoutManager != null) {
            (oldLayoutManager as GridLayoutManager).apply {
                if (this.spanCount != spanContext.spanCount) {
                    this.spanCount = spanContext.spanCount
                }
                this.spanSizeLookup = ProductSpanSizeLookup(spanContext)
                notifyItemRangeChanged(0, this@ShopProductResultAdapter.itemCount)
            }
        } else {
            // Only this manager subclass runs the blank-gap check after layout, so lists that
            // already had a manager of their own never get the fill scroll.
            val newLayoutManager = ShopGridLayoutManager(recyclerViewItemThis.context, spanContext.spanCount)
            newLayoutManager.spanSizeLookup = ProductSpanSizeLookup(spanContext)
            recyclerViewItemThis.layoutManager = newLayoutManager
        }
    }

    /**
     * Finds the selected tab in the sticky adapter (the last one if several are flagged) and
     * scrolls the strip to it; when none is selected the index stays -1 and no scroll happens.
     */
    fun syncStickyTabSelection() {
        val adapter = rankingTabAdapter
        var selectedIndex = -1
        adapter?.let {
            ArrayList(it.items).let { shopRankingTabDataBeans ->
                var position = 0
                for (shopRankingTabDataBean in shopRankingTabDataBeans) {
                    val tabDataBean = shopRankingTabDataBean as ShopRankingTabDataBean?
                    if (tabDataBean != null && tabDataBean.isSelected) {
                        selectedIndex = position
                    }
                    position += 1
                }
                LogUtils.d(TAG, "stickyViewVisible selectedIndex = $selectedIndex")
                if (selectedIndex in 0 until shopRankingTabDataBeans.size) {
                    rankingTabAdapter?.scrollToPosition(selectedIndex, false)
                }
            }
            return
        }

    }

    override fun appendItems(items: MutableList<*>?) {
        super.appendItems(items)
        updateStickyPosition()
    }

    /**
     * The click listener is rebuilt on every bind with the current position, so a recycled holder
     * reports the row it now shows, not the one it was created for.
     */
    override fun onBindViewHolder(
        holder: SmartRecyclerViewBaseViewHolder,
        position: Int
    ) {
        if (holder is ShopRankingProductViewHolder) {
            holder.setListener(RankingProductClickListener(this, position))
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: SmartRecyclerViewBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is ShopRankingProductViewHolder) {
            holder.setListener(RankingProductClickListener(this, position))
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartRecyclerViewBaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        if (viewHolder is ShopBaseViewHolder<*>) {
            viewHolder.recycledViewPool = this.recycledViewPool
        }
        return viewHolder
    }

    /**
     * Replacing the list can move or remove the ranking block, so its index is recomputed each
     * time.
     */
    override fun setItems(items: MutableList<*>?) {
        super.setItems(items)
        updateStickyPosition()
    }

    override fun onViewAttachedToWindow(holder: SmartRecyclerViewBaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: SmartRecyclerViewBaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ShopRankingProductViewHolder) {
            holder.markPendingRefresh()
        }
    }

    /**
     * Tab k's rows sit right after the ranking header: its products, then its button if buttons
     * has an entry for k. Example: header at 4, old tab 0 has 3 products and a button, so rows 5
     * to 8 are cut; new tab 1 has 2 products and no button, so they go in at 5. Picking the
     * current tab does nothing, and lastSelectedIndex -1 means no tab rows have been added yet, so
     * nothing is cut.
     */
    fun switchRankingTab(
        rankingItemPosition: Int,
        newTabIndex: Int,
        item: ShopRankingProductUIBean,
        isClick: Boolean
    ) {
        val lastSelectedIndex = item.lastSelectedIndex
        LogUtils.d(
            TAG,
            "initRankingTabChangeListener rankingItemPosition = $rankingItemPosition newIndex = $newTabIndex lastSelectedIndex = $lastSelectedIndex"
        )
        if (newTabIndex == lastSelectedIndex) {
            return
        }
        // Stops any fling before the data is swapped, so the list does not keep scrolling over
        // rows that moved.
        recyclerView?.stopScroll()
        val newItems: ArrayList<Any?> = ArrayList(items)
        val startPos = rankingItemPosition + 1
        if (lastSelectedIndex != -1) {
            val oldProducts = item.products?.get(lastSelectedIndex) ?: emptyList()
            val oldTemplate: ShopButtonUIBean? = item.buttons?.getOrNull(lastSelectedIndex)
            val oldCount = oldProducts.size + (if (oldTemplate != null) 1 else 0)
            // Clamping to the list size keeps subList in range if the list holds fewer rows than
            // the old tab claims.
            val to = (startPos + oldCount).coerceAtMost(newItems.size)
            if (startPos < to) {
                newItems.subList(startPos, to).clear()
            }
        }
        val newProducts = item.products?.get(newTabIndex) ?: emptyList()
        val newTemplate: ShopButtonUIBean? = item.buttons?.getOrNull(newTabIndex)
        val merge: MutableList<Any?> = ArrayList()
        merge.addAll(newProducts)
        if (newTemplate != null) {
            merge.add(newTemplate)
        }
        newItems.addAll(startPos.coerceAtMost(newItems.size), merge)

        val lastItem = getLastItem(newItems)
        // Flags the final row so that a later layout with no blank gap clears the flag and
        // recomputes the sticky position.
        lastItem?.updateHeight = true
        (items as ArrayList<Any?>).clear()
        (items as ArrayList<Any?>).addAll(newItems)
        notifyDataSetChanged()
        // lastSelectedIndex is updated only after the rebuild, because the cut above must use the
        // old tab's counts; getRankingItemRange reads the new value.
        item.lastSelectedIndex = newTabIndex
        notifyItemChanged(rankingItemPosition)
        recyclerView?.let {
            val layoutManage = it.layoutManager
            if (layoutManage != null) {
                // Only a user click jumps the ranking header to the top; other callers keep the
                // current scroll.
                if (isClick && layoutManage is LinearLayoutManager) {
                    layoutManage.scrollToPositionWithOffset(rankingItemPosition, 0)
                }
            }
        }
        // Exposure tracking starts at the first newly inserted product row.
        selectionListener?.trackItemExposure(startPos)
    }

    /**
     * Grid manager that runs the blank-gap check after each finished layout pass.
     */
    private inner class ShopGridLayoutManager(
        context: Context,
        spanCount: Int
    ) : GridLayoutManager(context, spanCount) {

        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            // 每次布局完成后检查底部占位是否需要补齐
            measureVisibleItemHeight(this@ShopGridLayoutManager)
        }
    }

    /**
     * Every row gets dp5 on the left and right. Only row 0 gets a top offset, which depends on its
     * type, and the sticky ranking row gets no bottom spacing.
     */
    private inner class ItemSpacingDecoration(context: Context?) :
        RecyclerView.ItemDecoration() {

        /** 横向间距 */
        private var sideSpacing: Int = ResourceUtils.getDimensionPixelSize(dimen.dp5, context ?: BaseApplication.getInstance())
        private var bannerTopSpacing: Int = ResourceUtils.getDimensionPixelSize(dimen.dp7, context ?: BaseApplication.getInstance())
        private var sellPointTopSpacing: Int = ResourceUtils.getDimensionPixelSize(dimen.dp1, context ?: BaseApplication.getInstance())

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // getChildAdapterPosition can return NO_POSITION while items change; that value
            // matches neither 0 nor, as long as a ranking row exists, stickyItemPosition, so only
            // the normal bottom spacing applies.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                if (items[position] is ShopBannerUIBean) {
                    outRect.top = bannerTopSpacing
                } else if (items[position] is ShopSeriesSellPointUIBean) {
                    outRect.top = sellPointTopSpacing
                } else {
                    outRect.top = itemSpacing
                }
            }
            if (position == stickyItemPosition) {
                // 吸顶项不需要底部间距
                outRect.bottom = 0
            } else {
                // 其他项使用配置的间距
                outRect.bottom = itemSpacing
            }
            outRect.left = sideSpacing
            outRect.right = sideSpacing
        }

    }

    /**
     * Products take one column and every other row takes the full width; with 3 columns, products
     * sit three to a row and a banner fills a row on its own.
     */
    private inner class ProductSpanSizeLookup(private val spanConfig: SpanContext) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return when {
                items[position] is ShopProductUIBean -> 1
                else -> spanConfig.spanCount
            }
        }
    }

    /**
     * 获取指定的排行榜所有item：从排行榜首个item开始至尾部按钮
     */
    fun getRankingItemRange(rankingItemPosition: Int): IntArray {
        // Walks back from the given row to the nearest ranking header and returns its index plus
        // the index of the current tab's last row; header 4 with 3 products and a button gives [4,
        // 8]. It returns [-1, -1] when the position is out of range or no header lies at or above
        // it.
        var rangeIntArr: IntArray = intArrayOf(-1, -1)
        val newItems: MutableList<Any?> = ArrayList(items)
        if (newItems.isNotEmpty() && rankingItemPosition in newItems.indices) {
            val safeRanking = rankingItemPosition.coerceAtMost(newItems.size - 1)
            for (position in safeRanking downTo 0) {
                val item = newItems[position]

                if (item is ShopRankingProductUIBean) {
                    rangeIntArr[0] = position
                    val products = item.products?.get(item.lastSelectedIndex)?.size ?: 0
                    val buttons = if (item.buttons?.getOrNull(item.lastSelectedIndex) != null) 1 else 0
                    rangeIntArr[1] = position + products + buttons
                    break
                }
            }
        }
        return rangeIntArr
    }

    /**
     * 绑定到 RecyclerView 并配置布局
     */
    fun attachToRecyclerView(context: Context?, recyclerView: RecyclerView) {
        // The list must be stored before updateSpanCount, which returns early without it.
        this.recyclerView = recyclerView
        recyclerView.isNestedScrollingEnabled = false
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        this.updateSpanCount()
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.itemAnimator = null
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.adapter = this
        recyclerView.addItemDecoration(ItemSpacingDecoration(context))
        // The helpers are built only here and only from views already set, and they receive
        // fragment as it is now, so a later setter call does not reach them.
        stickyView?.let {
            stickyViewHelper = ShopStickyViewHelper(fragment, recyclerView, it, this)
        }
        backgroundView?.let {
            rankingBackgroundHelper = ShopRankingBackgroundHelper(fragment, recyclerView, it)
        }

    }

    /**
     * Runs after each layout. When the last visible holder is the space placeholder, the gap is
     * list height minus placeholder top minus stickyHeight minus itemSpacing; for example 2000 −
     * 1500 − 54 − 30 = 416 px, which is then scrolled away by animation. It does nothing while
     * animating or when there is no ranking row.
     */
    private fun measureVisibleItemHeight(
        layoutManager: GridLayoutManager
    ) {
        LogUtils.d(
            TAG,
            "measureVisibleItemHeight isAnimator = ${isAnimating.get()} stickyItemPosition = $stickyItemPosition "
        )
        if (!isAnimating.get()) {
            if (stickyItemPosition == RecyclerView.NO_POSITION) {
                return
            }
            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
            LogUtils.d(
                TAG,
                "measureVisibleItemHeight FirstVisibleItemPosition = $firstVisiblePos LastVisibleItemPosition = $lastVisiblePos"
            )
            if (firstVisiblePos < 0) {
                return
            }

            if (lastVisiblePos < 0) {
                return
            }
            val recyclerViewItem: RecyclerView =
                recyclerView ?: return
            // 最后一个可见项是底部占位时，计算其下方剩余的空白高度
            val viewHolder = recyclerViewItem.findViewHolderForAdapterPosition(lastVisiblePos)
            val spaceItemView: View?
            val height: Int
            if (viewHolder is ShopSpaceViewHolder) {
                spaceItemView = viewHolder.itemView
                height = recyclerViewItem.height - spaceItemView.top - stickyHeight - itemSpacing
            } else {
                spaceItemView = null
                height = -1
            }
            LogUtils.d(TAG, "measureVisibleItemHeight height = $height")
            if (height > 0 && spaceItemView != null) {
                LogUtils.d(TAG, "startScrollerAnimator isAnimator = ${isAnimating.get()}")
                if (!isAnimating.get()) {
                    val itemBlockFinal = spaceItemView
                    val scrollRecyclerView = recyclerView
                    if (scrollRecyclerView != null) {
                        isAnimating.set(true)
                        // 动画结束后恢复占位高度，下一帧再允许重新测量
                        val animationEndBlock = { onScrollAnimationEnd(itemBlockFinal, this) }
                        val finalCalculatedHeight: Int = height
                        LogUtils.d(TAG, "startScrollerAnimator height = $finalCalculatedHeight")
                        if (finalCalculatedHeight < 0) {
                            isAnimating.set(false)
                            return
                        }
                        // Posting starts the animator after the current layout pass ends rather
                        // than from inside it.
                        scrollRecyclerView.post(
                            Runnable {
                                startScrollAnimator(
                                    finalCalculatedHeight,
                                    this@ShopProductResultAdapter,
                                    scrollRecyclerView,
                                    animationEndBlock
                                )
                            })
                    } else {
                        isAnimating.set(false)
                        return
                    }
                }
                return
            } else {
                LogUtils.d(TAG, "measureVisibleItemHeight resetHeight")
                val lastItem = getLastItem(items as ArrayList<Any?>?)
                if ((lastItem != null) && lastItem.updateHeight) {
                    LogUtils.d(TAG, "measureVisibleItemHeight resetHeightBlock")
                    getLastItem(items as ArrayList<Any?>?)?.updateHeight = false
                    recyclerView?.post { updateStickyPosition() }
                }
            }
        }
    }

    /**
     * The animator counts from the gap distance down to 0 with a CSS-style ease curve;
     * ScrollAnimatorListener gets the shared IntRef that starts at that distance, and
     * animationEndBlock is handed to AnimatorEndCallback.
     */
    private fun startScrollAnimator(
        scrollIntValue: Int,
        adapter: ShopProductResultAdapter,
        recyclerViewJ: RecyclerView,
        animationEndBlock: () -> Any?
    ) {
        val scrollInt = Ref.IntRef()
        scrollInt.element = scrollIntValue

        // Duration is ceil(distance × 25 / densityDpi) ms, clamped to 350..1500, with 360 dpi when
        // metrics are missing; 416 px at 480 dpi gives 22, raised to 350, while 40000 px gives
        // 2084, cut to 1500.
        val calculateDuration = { distance: Int ->
            val displayMetrics = adapter.recyclerView?.context?.resources?.displayMetrics
            val densityDpi = displayMetrics?.densityDpi?.toFloat() ?: 360f
            val duration = ceil(distance * (25f / densityDpi)).toLong()
            LogUtils.d(
                TAG,
                "calculateDuration distance = $distance densityDpi = $densityDpi duration = $duration"
            )
            duration.coerceAtLeast(350L).coerceAtMost(1500L)
        }

        val calculatedDuration = calculateDuration(scrollInt.element)
        LogUtils.d(TAG, "startScrollerAnimator calculateDuration = $calculatedDuration")
        val easing = PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f)
        val animator = ValueAnimator.ofInt(scrollInt.element, 0).apply {
            duration = calculatedDuration
            interpolator = easing
            addUpdateListener(ScrollAnimatorListener(scrollInt, recyclerViewJ))
            addListener(AnimatorEndCallback(animationEndBlock))
        }
        animator.start()
    }

    /**
     * 获取最后一个ShopBaseUIBean
     */
    private fun getLastItem(list: ArrayList<Any?>?): ShopBaseUIBean? {
        if (list == null) {
            return null
        }
        try {
            val newIndex = list.size - 1
            if (newIndex >= 0) {
                val obj = list[newIndex]
                if (obj is ShopBaseUIBean) {
                    return obj
                }
            }
        } catch (th: Throwable) {
            LogUtils.e(TAG, "getLastItem error", th)
        }
        return null
    }

    /**
     * spanCount is static, so every adapter instance shares it and the last updateSpanCount call
     * wins; only this class can set it.
     */
    companion object {
        private const val TAG = "ShopProductResultAdapter"

        /** 当前使用的列数 */
        @JvmStatic
        var spanCount: Int = 1
            private set

        /**
         * The scroll animation's end: the placeholder row gets back the sticky bar's height, and
         * the next frame allows measuring again.
         */
        @JvmStatic
        fun onScrollAnimationEnd(itemView: View, adapter: ShopProductResultAdapter): Any? {
            LogUtils.d(TAG, "startScrollerAnimator animationEndBlock")
            val layoutParams = itemView.layoutParams
            layoutParams.height = adapter.stickyHeight
            itemView.layoutParams = layoutParams
            // Returns the boolean from postDelayed, or null when the adapter has no list; without
            // a list isAnimating is never cleared.
            return adapter.recyclerView?.postDelayed({ adapter.isAnimating.set(false) }, 16)
        }
    }
}
