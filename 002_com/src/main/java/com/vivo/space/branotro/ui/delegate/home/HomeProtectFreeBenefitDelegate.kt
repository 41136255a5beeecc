/*
 * Drives a horizontal list of free-benefit cards inside a card view. bindButtons keeps the list
 * view, hides unrelated parts of the card and posts bindFreeBenefitList, so initRecyclerView can
 * read the measured list width. From the item count, screen type and device kind, initRecyclerView
 * picks one of three modes: equal widths that fill the row, fixed widths, or a carousel of one
 * large and two small cards that scrolls by itself. In carousel mode a main-thread Handler ticks
 * every AUTO_SCROLL_DELAY, and alignToNearestItem animates the list so a card sits at the left
 * edge. applyItemLayout then resizes each visible card, its image, text fade and scale from its
 * distance to that edge, using width fields that initRecyclerView and layoutItemImage write.
 */
package com.vivo.space.branotro.ui.delegate.home

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.branotro.card.DelegateTouchListener
import app.branotro.card.HomeCardState
import app.branotro.card.WindowFocusListener
import app.image3.DownloadOption
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil
import com.vivo.dynamiceffect.playcontroller.PlayTaskRunnable
import com.vivo.space.component.branotro.RightsCategoriesInfoDto
import com.vivo.space.branotro.R
import com.vivo.space.branotro.databinding.SpaceBranotroHomeVivocareCardBinding
import com.vivo.space.branotro.ui.widget.NoFlingSpaceRecyclerView
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * VivoCare 卡片免费权益列表代理类
 */
class HomeProtectFreeBenefitDelegate : BranotroHomeTelsaTiaDelegate() {

    /**
     * Gap between neighbouring cards: used as each card's right margin in layoutItemImage,
     * subtracted from the list width when cards are sized, and added to the ratio divisor in
     * applyItemLayout when scrolling left.
     */
    private val itemSpacing = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4)
    // 图片距离顶部距离
    private val topMargin = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12)
    /**
     * Outer margin of the list, also taken off the screen width in initRecyclerView and, in
     * fixed-width mode, given to the first and last card instead of the list.
     */
    private val sideMargin = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16)
    /**
     * Image growth used instead of titleBarHeight when a foldable device is in its unfolded
     * full-screen mode.
     */
    private val expandedPadding = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp26)
    /**
     * Height given to the title bar in bindContent and the default image growth, so a large card's
     * image is baseImageSize plus this value.
     */
    private val titleBarHeight = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp33)
    /**
     * Card width for the fixed-width mode of initRecyclerView and the starting value of
     * largeItemWidth.
     */
    private val fixedItemWidth = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp180)
    /**
     * Key under which getItemViewHolder caches each card's FreeBenefitViewHolder as a view tag.
     */
    private val viewTagKey = R.id.free_benefit_item_root
    // 两侧小卡片的宽度
    private var smallItemWidth = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp70)
    // 卡片（RecyclerView 子项）的宽度
    private var largeItemWidth = fixedItemWidth
    // 最小图片尺寸
    private var baseImageSize = BaseApplication.getInstance().resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp40)
    // 图片尺寸增量
    private var imageSizeDelta = titleBarHeight
    // 底部卡片图片中心时左右的外边距
    private var imgCenterMargin = 0

    // 滚动方向：-1 向左，1 向右
    var scrollDirection: Int = 0
    var scrollFraction: Float = 0f


    /**
     * Set in bindButtons from the binding; the auto-scroll runnable, initRecyclerView and the
     * attach callbacks reach the list through it, and while it is null the runnable stops itself.
     */
    private var freeBenefitRecyclerView: NoFlingSpaceRecyclerView? = null

    // 首次向左滚动且只有 3 个子项时跳过一次布局调整
    var firstAlignPending = true

    // ====== 自动滚动 ======
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts true and is reset by initRecyclerView: false for the equal-width and fixed-width
     * modes, true for the carousel, so it must be decided before items are bound.
     */
    var autoScrollEnabled = true
        private set

    /**
     * Each tick scrolls the list by one pixel, posts a PlayTaskRunnable for the list onto its
     * message queue and reposts itself AUTO_SCROLL_DELAY later, so the loop runs until
     * stopAutoScroll removes it.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val recyclerView = freeBenefitRecyclerView
            if (recyclerView != null) {
                recyclerView.scrollBy(1, 0)
                recyclerView.post(PlayTaskRunnable(recyclerView, 1))
                mainHandler.postDelayed(this, AUTO_SCROLL_DELAY)
            } else {
                // Without a list there is nothing to scroll, so the loop ends instead of
                // reposting.
                UiUtil.logByLevel(
                    "autoScrollRunnable: currentRecyclerView is null, stop auto scroll",
                    TAG, "d"
                )
                stopAutoScroll()
            }
        }
    }

    // 对齐动画
    private var alignAnimator: ValueAnimator? = null

    // 滚动监听器
    private var scrollListener: FreeBenefitScrollListener? = null

    // ====== 焦点/触摸监听器 ======
    private var windowFocusListener: WindowFocusListener? = null

    /**
     * 对齐动画更新
     *
     * @param distance 滚动距离
     * @param layoutManager 当前列表 LayoutManager
     * @param currentPosition 对齐的目标位置
     * @param recyclerView 触发滚动的列表
     * @param animator ValueAnimator
     */
    fun onAlignAnimationUpdate(
        distance: Int,
        layoutManager: LinearLayoutManager,
        currentPosition: Ref.IntRef,
        recyclerView: RecyclerView,
        animator: ValueAnimator
    ) {
        // The animator runs from 1 to 0, so the offset shrinks to zero: with distance 120 and an
        // animated value of 0.5 the target card sits 60 pixels from the left edge.
        val value = ((animator.animatedValue as Float) * distance).toInt()
        // When scrolling left the target starts with a negative left edge, so the offset is
        // negated; a left of -120 gives offsets from -120 up to 0.
        if (scrollDirection == -1) {
            layoutManager.scrollToPositionWithOffset(
                currentPosition.element,
                -value
            )
        } else {
            layoutManager.scrollToPositionWithOffset(
                currentPosition.element,
                value
            )
        }
        // Card sizes depend on positions, so they are recomputed on every frame of the animation.
        applyItemLayout(recyclerView)
    }

    /**
     * 窗口焦点变化时恢复或停止自动滚动
     */
    fun onWindowFocusChanged(hasFocus: Boolean) {
        // Regaining focus restarts nothing in the equal-width or fixed-width modes, where
        // autoScrollEnabled is false.
        if (hasFocus && autoScrollEnabled) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    /**
     * 绑定list数据
     *
     * @param f HomeCardState 卡片状态对象
     * @param binding SpaceBranotroHomeVivocareCardBinding 视图绑定类
     * @param context Context 上下文
     */
    fun bindFreeBenefitList(f: HomeCardState, binding: SpaceBranotroHomeVivocareCardBinding, context: Context) {
        // A null state, null category, null list and empty list are all treated the same way.
        val services = f.rightsCardState?.rightsCategory?.services
        if (services.isNullOrEmpty()) {
            // Both the title and the list are hidden, so an empty category leaves no blank area.
            binding.titleLayout.visibility = View.GONE
            binding.freeBenefitRv.visibility = View.GONE
            UiUtil.logByLevel("hideFreeBenefitViews", TAG, "d")
            return
        }
        // Null entries are dropped before binding, and an exception during setup is logged rather
        // than thrown, so it does not break the surrounding card binding.
        try {
            // 调用初始化RecyclerView方法
            initRecyclerView(f, context, services.filterNotNull())
        }catch (e: Exception) {
            UiUtil.logByLevel("setContentView is error, ${e.message}", TAG,
                "e"
            )
        }
    }

    /**
     * 用户触摸时停止自动滚动
     */
    fun onTouchPauseAutoScroll(ev: MotionEvent) {
        // Only stops the loop; it restarts through startAutoScroll callers such as
        // onAlignAnimationEnd, regained focus or reattachment.
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_MOVE) {
            stopAutoScroll()
        }
    }

    /**
     * 绑定列表Item数据
     *
     * @param itemView 卡片项的 View
     * @param viewHolder FreeBenefitViewHolder
     * @param item RightsCategoriesInfoDto 权益类别
     * @param context Context 上下文
     */
    fun bindItemView(
        itemView: View,
        viewHolder: FreeBenefitViewHolder,
        item: RightsCategoriesInfoDto,
        context: Context,
    ) {
        // Background follows the night mode of the given context each time the item is bound.
        itemView.background = if (LibExtendHelper.isContextNightMode(context)) {
                ResourceUtils.getDrawable3(R.drawable.space_branotro_free_benefit_card_dark_bg)
            } else {
                ResourceUtils.getDrawable3(R.drawable.space_branotro_free_benefit_card_bg)
            }
        NetImageLoader.displayWithCallback(context, item.serviceIconUrl, viewHolder.image, DownloadOption())
        LibExtendHelper.setViewNightMode(0, viewHolder.image)

        // Top and bottom text blocks get the same name and description; applyItemLayout
        // cross-fades between them as the card grows or shrinks.
        viewHolder.bottomTitle.text = item.serviceName
        viewHolder.bottomDesc.text = item.serviceDesc

        // The bottom block is shown only in carousel mode, where cards can shrink to the small
        // width; in other modes only the top block is laid out.
        viewHolder.bottomLayout.visibility = if (autoScrollEnabled) View.VISIBLE else View.GONE
        viewHolder.topTitle.text = item.serviceName
        viewHolder.topDesc.text = item.serviceDesc
    }

    /**
     * 设置列表项及其图片的尺寸和边距
     *
     * @param imageLayout View
     * @param image SpaceImageView
     * @param index Int
     * @param f HomeCardState
     * @param listSize Int
     */
    fun layoutItemImage(
        imageLayout: View,
        image: SpaceImageView,
        index: Int,
        f: HomeCardState,
        listSize: Int
    ) {
        // Defaults describe a large card: full width, the grown image, no left margin and
        // itemSpacing on the right.
        val layoutParams = imageLayout.layoutParams
        var tempItemWidth = largeItemWidth
        var tempImgWidth = baseImageSize
        var tempLeft = 0
        var tempRight = itemSpacing
        val imgLp = image.layoutParams
        // The image sits topMargin from the top and from the right edge unless it is centred
        // below.
        if (imgLp is ViewGroup.MarginLayoutParams) {
            imgLp.setMargins(0, topMargin, topMargin, 0)
        }

        if (autoScrollEnabled) {
            // The two items after the saved centre position start small, matching a carousel of
            // one large card followed by two small ones.
            if (index == (f.rightsCardState?.position ?: 0) + 1 || index == (f.rightsCardState?.position ?: 0) + 2) {
                tempItemWidth = smallItemWidth
                // 设置在底部卡片的图片位于中心（自动滚动情况下）
                if (imgLp is ViewGroup.MarginLayoutParams) {
                    // Example: with a small width of 213 and a base image of 120, centerMargin is
                    // 46, which centres the image; with topMargin 36, imgCenterMargin is 10, the
                    // extra margin applyItemLayout adds when a card is fully small.
                    val centerMargin = (tempItemWidth - tempImgWidth) / 2
                    imgCenterMargin = centerMargin - topMargin
                    UiUtil.logByLevel(
                        "imgCenterMargin: $centerMargin,updateItemWidth:${tempItemWidth}, updateImgWidth: $tempImgWidth  ",
                        TAG, "d"
                    )

                    imgLp.setMargins(0, topMargin, centerMargin, 0)
                }
            } else {
                tempImgWidth += imageSizeDelta
            }
        } else {
            tempImgWidth += imageSizeDelta
            // In fixed-width mode the list has no side margins (hMargin is 0), so the first and
            // last cards take sideMargin to keep the outer gap.
            if (freeBenefitRecyclerView?.isFlingEnabled() == false) {
                if (index == 0) {
                    tempLeft = sideMargin
                }
                if (index == listSize - 1) {
                    tempRight = sideMargin
                }
            }
        }
        image.layoutParams = imgLp
        layoutParams.width = tempItemWidth

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(tempLeft, 0, tempRight, 0)
        }

        imageLayout.layoutParams = layoutParams
        val imageParams = imgLp
        // The image is square, and its padding is reset so the whole size is image.
        imageParams.width = tempImgWidth
        imageParams.height = tempImgWidth
        image.setPadding(0, 0, 0, 0)
        image.layoutParams = imageParams
    }

    /**
     * The alignment ran to its end: the target card is put flush at the left edge, the layout is
     * recomputed and auto scroll starts again.
     */
    fun onAlignAnimationEnd(recyclerView: RecyclerView, f: HomeCardState, position: Int) {
        UiUtil.logByLevel("onAlignAnimationEnd position = $position count = ${f.itemCount}", TAG, "d")
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        applyItemLayout(recyclerView)
        // With the direction reset, later applyItemLayout calls use the plain ratio divisor and no
        // directional adjustment.
        scrollDirection = 0
        // The animator has already finished, so the reference is only cleared, not cancelled.
        alignAnimator = null
        // startAutoScroll checks autoScrollEnabled, so this restarts the loop only in carousel
        // mode.
        startAutoScroll()
    }

    /**
     * 取消当前的对齐动画
     */
    fun cancelAlignAnimation() {
        val animator = alignAnimator
        // Only a running animator is cancelled; the reference is cleared in every case, so a
        // finished animator is not kept.
        if (animator != null && animator.isRunning()) {
            animator.cancel()
            UiUtil.logByLevel(
                "cancelCurrentAlignAnimation: animation cancelled",
                TAG, "d"
            )
        }
        alignAnimator = null
    }

    /**
     * 将列表平滑对齐到最近的可见卡片
     *
     * @param recyclerView 需要对齐的列表
     * @param f HomeCardState
     */
    fun alignToNearestItem(recyclerView: RecyclerView, f: HomeCardState) {
        // A new alignment replaces any previous one, so an old animation cannot move the list
        // against the new one.
        cancelAlignAnimation()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        var position = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val targetPosition = Ref.IntRef()
        var targetView: View? = null
        // Visible positions are walked from first to last; positions for which findViewByPosition
        // returns null are skipped.
        if (position <= lastPosition) {
            var minDistance = Int.MAX_VALUE
            while (true) {
                val child = layoutManager.findViewByPosition(position)
                if (child != null) {
                    // 向左滚动时直接取第一个可见项
                    if (scrollDirection == -1) {
                        targetPosition.element = position
                        targetView = child
                        break
                    }
                    // Otherwise the candidate is the card whose left edge is closest to zero among
                    // those not cut off on the left; for lefts of -50, 300 and 700 the card at 300
                    // wins.
                    if (child.left >= 0) {
                        val distance = abs(child.left)
                        if (distance < minDistance) {
                            targetPosition.element = position
                            targetView = child
                            minDistance = distance
                        }
                    }
                }
                if (position == lastPosition) {
                    break
                }
                position++
            }
        }
        // With no scroll direction, a card already at left 0 needs no animation; if no card
        // qualifies, nothing happens and auto scroll is not restarted here.
        if (targetView != null && (scrollDirection != 0 || targetView.left > 0)) {
            val distance = abs(targetView.left)
            // Animates from 1 to 0 over 400 ms with an ease-out curve; the update listener turns
            // each value into an offset.
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
            animator.duration = 400L
            animator.interpolator = PathInterpolator(0.215f, 0.61f, 0.355f, 1.0f)
            animator.addUpdateListener {
                onAlignAnimationUpdate(distance, layoutManager, targetPosition, recyclerView, it)
            }
            // The listener gets the same IntRef that the update callbacks read, so both refer to
            // the chosen position.
            animator.addListener(AlignAnimatorListener(this, recyclerView, f, targetPosition))
            animator.start()
            // Kept so that cancelAlignAnimation can stop it when the next alignment begins.
            alignAnimator = animator
        }
    }

    /**
     * 获取或创建view holder
     *
     * @param view View
     * @return FreeBenefitViewHolder
     */
    fun getItemViewHolder(view: View): FreeBenefitViewHolder {
        // The holder is stored as a view tag, so findViewById runs once per item view and later
        // layout passes reuse it.
        val holder = view.getTag(viewTagKey) as? FreeBenefitViewHolder
        if (holder != null) return holder
        return FreeBenefitViewHolder(view).also { view.setTag(viewTagKey, it) }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView(f: HomeCardState, context: Context, services: List<RightsCategoriesInfoDto>) {
        UiUtil.logByLevel("initFreeBenefitRecyclerView", TAG, "d")

        // 停止之前的自动滚动
        stopAutoScroll()

        // The list is shown again in case an earlier empty binding hid it.
        freeBenefitRecyclerView?.visibility = View.VISIBLE

        val itemCount = services.size
        // Available width is the real screen width minus the list's side margins; the measured
        // list width is used when known, but never more than this.
        val screenWidth = ScreenSizeUtil.getRealScreenWidth(context) - sideMargin * 2
        val rvRealWidth = freeBenefitRecyclerView?.width?.takeIf { it > 0 } ?: screenWidth
        UiUtil.logByLevel(
            "currentRecyclerView?.width:${freeBenefitRecyclerView?.width}, screenWidth:$screenWidth ",
            TAG, "d"
        )
        val rvWidth = minOf(rvRealWidth, screenWidth)
        var hMargin = sideMargin
        val margin = itemSpacing

        // Equal-width mode covers three items on screen types above 1, four on tablets above 1 and
        // five on tablets above 2; all items fill the row with no auto scroll.
        if (itemCount == 3 && ScreenSizeUtil.getScreenType(context) > 1 ||
            (itemCount == 4 && ScreenSizeUtil.getScreenType(context) > 1 && SystemInfoUtils.isTabletDevice()) ||
            (itemCount == 5 && ScreenSizeUtil.getScreenType(context) > 2 && SystemInfoUtils.isTabletDevice())) {
            // Example: a width of 1000, spacing 12 and three items give (1000 - 24) / 3 = 325 per
            // card; small equals large, so applyItemLayout skips its resizing.
            largeItemWidth = (rvWidth - margin * (itemCount - 1)) / itemCount
            smallItemWidth = largeItemWidth
            freeBenefitRecyclerView?.setFlingEnabled(true)
            autoScrollEnabled = false
            UiUtil.logByLevel("event width", TAG, "d")
        } else if (ScreenSizeUtil.getScreenType(context) > 1) {
            // Fixed-width mode for other wide screens: cards keep fixedItemWidth, the list drops
            // its own margins and layoutItemImage adds them at the ends instead.
            largeItemWidth = fixedItemWidth
            smallItemWidth = largeItemWidth
            freeBenefitRecyclerView?.setFlingEnabled(false)
            autoScrollEnabled = false
            hMargin = 0
            UiUtil.logByLevel("fixed width ", TAG, "d")
        } else {
            // Carousel: the large card takes 56.25% of the width left after two gaps and the two
            // small cards share the rest; width 1000 and spacing 12 leave 976, giving 549 and 213,
            // or 999 with gaps.
            val rvRealWidth = rvWidth - margin * 2
            largeItemWidth = (rvRealWidth * 0.5625).toInt()
            smallItemWidth = ((rvRealWidth - largeItemWidth) / 2.0f).toInt()
            freeBenefitRecyclerView?.setFlingEnabled(true)
            autoScrollEnabled = true
            UiUtil.logByLevel(
                "big item and small item width, rvRealWidth:$rvRealWidth ",
                TAG, "d"
            )
        }

        // 重新设置RecyclerView的外边距
        val rvLp = freeBenefitRecyclerView?.layoutParams
        if (rvLp is ViewGroup.MarginLayoutParams) {
            rvLp.setMargins(hMargin, 0, hMargin, 0)
        }
        freeBenefitRecyclerView?.layoutParams = rvLp

        // 当前为可折叠大屏展开态，更改图片尺寸增量
        if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableFullScreenMode(context)) {
            imageSizeDelta = expandedPadding
        } else {
            imageSizeDelta = titleBarHeight
        }

        // 先设置 layoutManager 再设置 adapter
        freeBenefitRecyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )

        // A new adapter is built from the filtered services on every bind.
        val adapter = FreeBenefitAdapter(services, this, context, f)
        freeBenefitRecyclerView?.adapter = adapter

        // 移除已有的滚动监听器
        scrollListener?.let { freeBenefitRecyclerView?.removeOnScrollListener(it) }
        // The listener is remembered so the next bind can remove it; otherwise each rebind would
        // add another one.
        val listener = FreeBenefitScrollListener(this, f).apply { scrollListener = this }
        freeBenefitRecyclerView?.addOnScrollListener(listener)

        // The carousel starts from the saved centre position, which matches layoutItemImage sizing
        // the two following items small.
        if (autoScrollEnabled) {
            // 滚动中心卡片
            freeBenefitRecyclerView?.scrollToPosition(f.rightsCardState?.position ?: 0)
            // 启动自动滚动
            startAutoScroll()
            // 添加 OnWindowFocusChangeListener
            if (windowFocusListener != null) {
                // The old focus listener is removed before a new one is made, so only one is
                // registered.
                freeBenefitRecyclerView?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
            }
            windowFocusListener = WindowFocusListener(this)
            freeBenefitRecyclerView?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
            // 添加 OnTouchListener
            freeBenefitRecyclerView?.setOnTouchListener(DelegateTouchListener(this))
        } else {
            // Other modes start at the first item and drop the focus listener, so focus changes do
            // not restart scrolling.
            freeBenefitRecyclerView?.scrollToPosition(0)
            if (windowFocusListener != null) {
                freeBenefitRecyclerView?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
                windowFocusListener = null
            }
        }
    }

    /**
     * 启动或重启自动滚动
     */
    private fun startAutoScroll() {
        UiUtil.logByLevel("startAutoScroll", TAG, "d")
        // 先停止所有回调，避免重复
        stopAutoScroll()
        // 若仍允许自动滚动则延迟执行
        if (autoScrollEnabled) {
            // At most one tick is pending after this call, because stop runs first.
            mainHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY)
        }
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        UiUtil.logByLevel("stopAutoScroll", TAG, "d")
        mainHandler.removeCallbacks(autoScrollRunnable)
        // 兜底
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 对卡片尺寸和透明度进行重布局
     *
     * @param recyclerView 调用的本类RecyclerView
     */
    fun applyItemLayout(recyclerView: RecyclerView) {
        // leftFraction is how much of the first visible card is still on screen, measured against
        // largeItemWidth; a missing holder or a zero width gives 1, which keeps the scale at 1.
        val startPos = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val vh = recyclerView.findViewHolderForAdapterPosition(startPos)
        val itemView = vh?.itemView
        val leftFraction: Float = if (itemView != null && largeItemWidth != 0)
            itemView.right.toFloat() / largeItemWidth
        else 1f

        for (i in 0 until recyclerView.childCount) {
            val itemView = recyclerView.getChildAt(i)
            val viewX = itemView.left
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            val oldWidth = lp.width
            // A card at or past the left edge is the large one.
            if (viewX <= 0) {
                lp.width = largeItemWidth
            } else {
                // 计算当前项距左侧的比例
                val ratio = (viewX.toFloat() / if (scrollDirection == -1) {
                    largeItemWidth + itemSpacing
                } else {
                    largeItemWidth
                }).coerceAtMost(1f)
                // 计算新的大小
                var updateWidth = (largeItemWidth - (largeItemWidth - smallItemWidth) * ratio).toInt()
                // 当卡片不在正中间时，按滚动方向微调卡片尺寸
                if (ratio < 0.99f) {
                    if (scrollDirection == 1) {
                        // Scrolling right adds up to 0.7% of the large width; in the example 549 ×
                        // 0.007 × 0.501 adds 1, giving 382.
                        updateWidth += (largeItemWidth * 0.007 * (1 - ratio)).toInt()
                    }
                    if (scrollDirection == -1) {
                        // With exactly three children, the first left-scroll pass stops here once
                        // and leaves this card and later ones unchanged; nothing in this class
                        // sets the flag back to true.
                        if (recyclerView.childCount == 3 && firstAlignPending) {
                            firstAlignPending = false
                            break
                        }
                        updateWidth -= (ratio * 0.001 * largeItemWidth).toInt()
                    }
                }
                // Clamping keeps every width between small and large, whatever the adjustments
                // above added.
                updateWidth = updateWidth.coerceAtMost(largeItemWidth).coerceAtLeast(smallItemWidth)
                lp.width = updateWidth
            }
            // Layout params are reassigned only when the width changed, so unchanged cards do not
            // request a layout.
            if (oldWidth != lp.width) {
                itemView.layoutParams = lp
            }

            val cardWidth = lp.width
            val maxWidth = largeItemWidth
            val minWidth = smallItemWidth
            // In the equal-width and fixed-width modes small equals large; skipping avoids a
            // division by zero and leaves image, alpha and scale alone.
            if (maxWidth == minWidth) continue

            // 0 for a small card, 1 for a large one; the 382 example gives (382 - 213) / 336 ≈
            // 0.503.
            val updateRatio: Float = (cardWidth - minWidth).toFloat() / (maxWidth - minWidth)
            val vh = getItemViewHolder(itemView)

            val image = vh.image
            val imageLp = image.layoutParams
            // The image grows from baseImageSize to baseImageSize plus imageSizeDelta, the same
            // sizes layoutItemImage gives small and large cards.
            val dp = baseImageSize + (imageSizeDelta * updateRatio).toInt()
            imageLp.width = dp
            imageLp.height = dp
            if (imageLp is ViewGroup.MarginLayoutParams) {
                // The right margin moves from topMargin on a large card to topMargin plus
                // imgCenterMargin on a small one, which centres the image as layoutItemImage does.
                val left = ((1.0 - updateRatio) * imgCenterMargin).toInt()
                imageLp.setMargins(0, topMargin, topMargin + left, 0)
            }
            image.layoutParams = imageLp

            // 根据更新比例“updateRatio”调整透明度(alpha)值
            // 透明度变化为 1->0，0->1
            vh.bottomLayout.alpha = if (updateRatio <= 0.5f) 1.0f - updateRatio / 0.5f else 0f
            vh.topLayout.alpha = if (updateRatio <= 0.5f) 0f else (updateRatio - 0.5f) / 0.5f
            vh.label.alpha = if (updateRatio <= 0.5f) 0f else (updateRatio - 0.5f) / 0.5f


            // Every child gets the same scale: 1 when the first card is fully shown or gone, and
            // 0.9 when half of it shows; 0.25 and 0.75 both give 0.95.
            if (leftFraction in 0f..1f) {
                val scale = if (leftFraction <= 0.5f) {
                    1.0f - 0.2f * leftFraction
                } else {
                    0.8f + 0.2f * leftFraction
                }
                itemView.scaleX = scale
                itemView.scaleY = scale
            }
        }
    }

    companion object {
        private const val TAG = "EwHomeProtectFreeBenefitDelegate"

        // 自动滚动间隔 (毫秒)
        private const val AUTO_SCROLL_DELAY = 4000L

        // For the Java touch and window-focus listeners that reach the delegate by reference.
        @JvmStatic
        fun onTouchPauseAutoScroll(delegate: HomeProtectFreeBenefitDelegate, ev: MotionEvent) = delegate.onTouchPauseAutoScroll(ev)

        @JvmStatic
        fun onWindowFocusChanged(delegate: HomeProtectFreeBenefitDelegate, hasFocus: Boolean) = delegate.onWindowFocusChanged(hasFocus)
    }

    /**
     * Outside carousel mode startAutoScroll only clears pending ticks; removing and re-adding
     * keeps the focus listener registered once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        UiUtil.logByLevel("onViewAttachedToWindow", TAG, "d")
        // 恢复自动滚动
        startAutoScroll()
        if (autoScrollEnabled && windowFocusListener != null) {
            freeBenefitRecyclerView?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
            freeBenefitRecyclerView?.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
        }
    }

    /**
     * The focus listener is removed but the reference is kept, so onViewAttachedToWindow can add
     * the same instance back.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        UiUtil.logByLevel("onViewDetachedFromWindow", TAG, "d")
        // 暂停自动滚动
        stopAutoScroll()
        if (windowFocusListener != null) {
            freeBenefitRecyclerView?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
        }
    }

    override fun bindHeader(binding: SpaceBranotroHomeVivocareCardBinding, f: HomeCardState, context: Context) {
        UiUtil.logByLevel("dealClick", TAG, "d")
    }

    override fun bindContent(binding: SpaceBranotroHomeVivocareCardBinding, f: HomeCardState, context: Context) {
        UiUtil.logByLevel("dealTitle", TAG, "d")
        // Only a null list hides the title here; an empty list is hidden later by
        // bindFreeBenefitList.
        if (f.rightsCardState?.rightsCategory?.services == null) {
            binding.titleLayout.visibility = View.GONE
            return
        }
        binding.titleLayout.visibility = View.VISIBLE
        binding.title.text = f.rightsCardState?.rightsCategory?.name
        UiUtil.logByLevel("dealTitle titleSubNum = ${f.itemCount}", TAG, "d")
        // The divider and count appear only for a positive itemCount, which fills the count format
        // string.
        if (f.itemCount > 0) {
            UiUtil.showView(binding.titleDividerLine)
            UiUtil.showView(binding.titleSubNum)
            binding.titleDividerLine.setDividerColor(
                if (LibExtendHelper.isContextNightMode(context)) {
                    com.vivo.space.lib.R.color.color_26ffffff
                } else {
                    com.vivo.space.lib.R.color.color_1a000000
                }
            )
            binding.titleSubNum.text = String.format(
                ResourceUtils.getString2(R.string.space_branotro_protect_title_sub_numer),
                f.itemCount
            )
        } else {
            UiUtil.hideView(binding.titleDividerLine)
            UiUtil.hideView(binding.titleSubNum)
        }
        val titleLayout = binding.titleLayout
        // A finished state that is not ready gets the drawable background; every other state gets
        // a plain colour background.
        if (!f.isReady && f.isFinished) {
            titleLayout.background = if (LibExtendHelper.isContextNightMode(context)) {
                ResourceUtils.getDrawable3(R.drawable.space_branotro_vivo_care_title_dark_bg)
            } else {
                ResourceUtils.getDrawable3(R.drawable.space_branotro_vivo_care_title_bg)
            }
        } else {
            val bgResId = if (LibExtendHelper.isContextNightMode(context)) {
                com.vivo.space.lib.R.color.black
            } else {
                com.vivo.space.lib.R.color.color_f5f5f5
            }
            titleLayout.background = ResourceUtils.getDrawable3(bgResId)
            // For finished states the title height is set to titleBarHeight on the existing layout
            // params.
            if (f.isFinished) {
                val lp = titleLayout.layoutParams
                lp.height = titleBarHeight
            }
        }
        binding.titleTipLayout.visibility = View.GONE
    }

    override fun bindTrack(f: HomeCardState) {
        UiUtil.logByLevel("reportExpose", TAG, "d")
    }

    override fun bindTags(binding: SpaceBranotroHomeVivocareCardBinding, f: HomeCardState, context: Context) {
        UiUtil.logByLevel("setCardStatus", TAG, "d")
    }

    override fun bindButtons(binding: SpaceBranotroHomeVivocareCardBinding, f: HomeCardState, context: Context) {
        UiUtil.logByLevel("setContentView", TAG, "d")
        // Stored first, because the posted bind and the auto-scroll runnable read this field.
        freeBenefitRecyclerView = binding.freeBenefitRv
        binding.cardLayout.visibility = View.GONE
        binding.bottomSpace.visibility = View.GONE
        // Posting defers setup until the list has been laid out, so initRecyclerView can read a
        // measured width instead of falling back to the screen width.
        freeBenefitRecyclerView?.post {
            bindFreeBenefitList(f, binding, context)
        }
    }

    override fun bindPrice(binding: SpaceBranotroHomeVivocareCardBinding, f: HomeCardState, context: Context) {
        UiUtil.logByLevel("setImageView", TAG, "d")
    }
}

/**
 * 持有权益列表项的控件引用
 */
class FreeBenefitViewHolder(itemView: View) {
    /**
     * Top views show on large cards and bottom views on small ones; applyItemLayout sets their
     * alphas from the card width.
     */
    val image: SpaceImageView = itemView.findViewById(R.id.free_benefit_img)
    val bottomTitle: TextView = itemView.findViewById(R.id.free_benefit_bottom_title)
    val bottomDesc: TextView = itemView.findViewById(R.id.free_benefit_bottom_desc)
    val bottomLayout: View = itemView.findViewById(R.id.free_benefit_bottom_layout)
    val topTitle: TextView = itemView.findViewById(R.id.free_benefit_top_title)
    val topDesc: TextView = itemView.findViewById(R.id.free_benefit_top_desc)
    val label: TextView = itemView.findViewById(R.id.free_benefit_label)
    val topLayout: SpaceRelativeLayout = itemView.findViewById(R.id.free_benefit_top_layout)
}
