/*
 * Keeps a pinned copy of the current ranking group's tab, stickyView, over a list. Each scroll,
 * and each run posted by scheduleScroll, goes to handleSmartScroll. That method asks the adapter
 * for the group holding the first visible item, binds that group's tab into stickyView, and pushes
 * the header up as the next group arrives. stickyPosition and stickyVisibility cache what is bound
 * and shown, so rebinding and selection sync happen only on change. stickyHeight comes from
 * outside through setStickyHeight.
 */
package com.vivo.space.shop.classify.utils

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ResourceUtils
import com.vivo.space.shop.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.ShopFragment
import com.vivo.space.shop.classify.view.ShopProductResultAdapter

/**
 * 商品列表排行粘性标题帮助类
 *
 * 主要功能：
 * 1. 处理排行项的滚动逻辑和粘性标题效果
 * 2. 下一个排行组到达时推上粘性标题
 *
 * 使用场景：
 * - 商品列表按排行分组显示时的粘性标题实现和维护
 */
class ShopStickyViewHelper(
    fragment: ShopFragment?,
    private val recyclerView: RecyclerView,
    private val stickyView: View,
    private val adapter: ShopProductResultAdapter,
) : DefaultLifecycleObserver {

    /* 滚动监听器，用于处理 RecyclerView 的滚动事件 */
    private var scrollListener: StickyScrollListener? = null

    /* 待处理的滚动位置，用于延迟滚动操作 */
    private var pendingPosition = -1

    /* 粘性标题的高度，用于计算滚动偏移 */
    private var stickyHeight = 0

    /* 粘性标题当前显示的排行项位置 */
    private var stickyPosition = -1

    /* 粘性标题的可见性状态 */
    private var stickyVisibility = View.GONE

    init {
        // 初始化滚动监听器
        val listener = StickyScrollListener(helper = this)
        // The instance is kept so onDestroy can remove this same listener.
        this@ShopStickyViewHelper.scrollListener = listener 
        // 添加滚动监听器到 RecyclerView
        recyclerView.addOnScrollListener(listener)
        // 将当前对象注册为生命周期观察者
       fragment?.lifecycle?.addObserver(this)
    }

    private fun handleSmartScroll() {
        // Any throwable from the steps below is caught and logged, so a failed pass leaves the
        // header as an earlier pass left it.
        try {
            // ========== 1. 前置条件检查 ==========
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

            // 检查是否有待处理的滚动请求和布局管理器
            if (pendingPosition == -1 || layoutManager == null) return
            // 获取视口中第一个可见的项目位置
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // A value of -1 means nothing is laid out; either way the header is hidden and both
            // caches are reset.
            if (firstVisibleItemPosition == -1 || firstVisibleItemPosition >= layoutManager.itemCount) {
                // 确保索引有效
                stickyView.visibility = View.GONE
                stickyPosition = -1
                stickyVisibility = View.GONE // 重置
                return // 退出方法
            }
            // 获取当前排行组的范围
            val rangePair = try{
                // On an exception only the view is hidden; stickyPosition and stickyVisibility
                // keep their earlier values.
                adapter.getRankingItemRange(firstVisibleItemPosition)
            }catch (e:Exception){
                stickyView.visibility = View.GONE
                return
            }
            // 解构赋值获取开始和结束位置
            val (currentGroupStart, currentGroupEnd) = rangePair
            // Either bound being -1 means the first visible item belongs to no ranking group.
            if(currentGroupEnd == -1 || currentGroupStart == -1){
                stickyView.visibility = View.GONE
                stickyPosition = -1
                stickyVisibility = View.GONE // 重置
                return // 退出方法
            }
            // 确保范围有效
            if (currentGroupStart > currentGroupEnd) {
                stickyView.visibility = View.GONE
                stickyPosition = -1
                stickyVisibility = View.GONE // 重置
                return // 退出方法
            }
            // 再次确保位置在有效范围内
            if ( currentGroupStart >= layoutManager.itemCount || currentGroupEnd >= layoutManager.itemCount) {
                stickyView.visibility = View.GONE
                stickyPosition = -1 // 重置
                stickyVisibility = View.GONE // 重置
                return // 退出方法
            }
            // 如果当前第一个可见项不在当前组中，隐藏粘性视图并重置
            if (firstVisibleItemPosition < currentGroupStart || firstVisibleItemPosition > currentGroupEnd) {
                stickyView.visibility = View.GONE
                stickyPosition = -1
                stickyVisibility = View.GONE // 重置
                return
            }

            // 获取排行项的 ViewHolder
            val tabViewHolder = recyclerView.findViewHolderForLayoutPosition(currentGroupStart)
            val itemView = tabViewHolder?.itemView
            // The group's own tab is bound and still below the list's top edge, so the real tab is
            // visible and the header stays hidden. A null view means the tab has scrolled off, and
            // the header is shown.
            if (itemView != null && itemView.top > 0) {
                stickyView.visibility = View.GONE
                stickyPosition = -1
                stickyVisibility = View.GONE // 重置
                return
            }
            // 显示粘性标题
            stickyView.visibility = View.VISIBLE
            val divider = stickyView.findViewById<View>(R.id.divider)
            val visibleTop = itemView?.top
            // 如果标签距离顶部足够近（不超过5像素），隐藏分割线
            divider.visibility = if (visibleTop != null && Math.abs(visibleTop) <= 5) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // ========== 6. 更新数据（优化刷新逻辑）==========
            // 只有在数据真正改变时才刷新内容
            if (currentGroupStart != stickyPosition) {
                // A height of 0 or 1 counts as not yet measured, so a layout listener built with
                // this helper is added on each group change until a larger height is set.
                if(stickyHeight <=1){
                    stickyView.viewTreeObserver.addOnGlobalLayoutListener(
                        StickyViewHeightListener(this)
                    )
                }
                // The sticky tab is rebound only when the group start differs from the cached one.
                adapter.bindStickyRankingTab(currentGroupStart)
                stickyPosition = currentGroupStart
            }

            // ========== 7. 优化可见性更新 ==========
            if (stickyVisibility == View.GONE) {
                stickyVisibility = View.VISIBLE
                // Selection is synced only on the transition from hidden to shown, not on every
                // scroll.
                adapter.syncStickyTabSelection()
            }

            // ========== 8. 检测下一个排行组并推上粘性标题 ==========
            val nextGroupIndex = currentGroupEnd + 1
            // No item after currentGroupEnd means the last group is showing, so there is nothing
            // to push against.
            if (nextGroupIndex >= adapter.itemCount) {
                // 没有下一个排行组，保持原位
                stickyView.translationY = 0f
                return // 退出方法
            }

            // 当前排行组最后一项的底部即下一个排行组的顶部
            val groupEndHolder = recyclerView.findViewHolderForAdapterPosition(currentGroupEnd)
            // An unbound end item means the group boundary is off screen, so the header rests at
            // its normal place.
            val groupEndView = groupEndHolder?.itemView
            if (groupEndView == null) {
                // 当前排行组最后一项未绑定，重置位置
                stickyView.translationY = 0f
                return // 退出方法
            }

            val nextGroupTop = groupEndView.bottom
            // For example, with stickyHeight 120 and a bottom of 80, the shift is -40. With a
            // bottom of -10, the shift is -130, which is below -120, so the header is hidden.
            if (nextGroupTop < stickyHeight) {
                val pushHeight = (nextGroupTop - stickyHeight).toFloat()
                LogUtils.debug(TAG, "translationY:$pushHeight")
                stickyView.translationY = pushHeight
                if (pushHeight < -stickyHeight) {
                    stickyView.visibility = View.GONE
                    stickyVisibility = View.GONE
                }
            } else {
                // 下一个排行项还未到达粘性标题区域，保持原位
                stickyView.translationY = 0f
            }
        } catch (t: Throwable) {
            LogUtils.error(TAG, "handleSmartScroll error:${t.message}")
        }
    }
    /**
     * 外部调用入口：调度滚动
     */
    fun scheduleScroll(position: Int) {
        pendingPosition = position
        // The check runs 10 ms later on the view's message queue, not synchronously.
        recyclerView.postDelayed(Runnable {  handleSmartScroll() }, 10)
    }

    /**
     * 生命周期回调：销毁时移除滚动监听器
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Only the scroll listener is detached; stickyView keeps whatever state it last had.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
    }

    /**
     * Static entry points through which the listener and other callers reach private state;
     * stickyEdgeMargin is resolved once, when the companion initializes.
     */
    companion object{
        private const val TAG = "ShopStickyViewHelper"

        /* 粘性标题区域的边距大小 */
        private val stickyEdgeMargin = ResourceUtils.getDimensionPixelSize(
            com.vivo.space.lib.R.dimen.dp10,
            BaseApplication.getInstance())

        // ========== 内部方法 ==========

        /**
         * 粘性标题滚动逻辑，由滚动监听器调用
         */
        internal fun onListScrolled(helper: ShopStickyViewHelper) {
            helper.handleSmartScroll()// 更新粘性标题
        }


        /**
         * 刷新粘性标题
         */
        internal fun refreshStickyView(helper: ShopStickyViewHelper){
            // Same path as a scroll, so it also does nothing while pendingPosition is -1.
            helper.handleSmartScroll()
        }

        /**
         * 获取粘性标题布局内容
         */
        @JvmStatic
        fun getStickyView(helper: ShopStickyViewHelper) = helper.stickyView


        @JvmStatic
        fun setStickyHeight(helper: ShopStickyViewHelper, stickyHeight:Int){
            // This value drives the push-up threshold; values of 1 or less keep the layout
            // listener being registered.
            helper.stickyHeight = stickyHeight
        }

    }

}
