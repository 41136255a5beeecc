package com.vivo.space.shop.classify.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.ShopFragment

/**
 * 商品列表 排行 Tab 背景管理帮助类
 *
 * 主要功能：
 * 1. 监听 RecyclerView 滚动，动态调整排行背景的显示状态
 * 2. 背景位置跟随目标排行项的位置变化
 * 3. 控制背景的显示/隐藏时机
 *
 * 使用场景：
 * - 商品列表中的排行 Tab 需要独立背景支持
 * - 滚动时背景需要跟随排行项位置调整
 * - 页面销毁时移除监听并隐藏背景
 */
class ShopRankingBackgroundHelper(
    fragment: ShopFragment?,
    private val recyclerView: RecyclerView,
    private val backgroundView: View
) : DefaultLifecycleObserver {
    /* 滚动监听器，用于处理 RecyclerView 的滚动事件 */
    private var scrollListener: RankingScrollListener? = null

    /* RecyclerView 的布局管理器，用于获取排行项位置信息 */
    private var gridLayoutManager: GridLayoutManager? = null

    /* 目标排行 Tab 项的位置，-1 表示未设置 */
    private var targetPosition = -1

    init {
        // 保存 GridLayoutManager 引用
        val layoutManager = recyclerView.layoutManager
        // Tracking needs a GridLayoutManager; with any other manager no listener is added and the
        // background's visibility is left untouched.
        if(layoutManager is GridLayoutManager){
            gridLayoutManager = layoutManager
            // 初始状态设置为不可见
            backgroundView.visibility = View.INVISIBLE
            // 初始化滚动监听器
            val listener = RankingScrollListener(this)
            scrollListener = listener
            // 添加滚动监听器
            recyclerView.removeOnScrollListener(listener)
            recyclerView.addOnScrollListener(listener)
        }
        // 将当前对象注册为生命周期观察者
        fragment?.lifecycle?.addObserver(this)
    }

    private fun updateBackgroundPosition() {
        try {
            // -1 means no ranking tab is set. A null manager means the list was not a grid. Either
            // way the background stays hidden.
            if (targetPosition == -1 || gridLayoutManager == null) {
                backgroundView.visibility = View.INVISIBLE
                return
            }

            // 尝试通过 findViewByPosition 获取目标 View
            val targetView = gridLayoutManager?.findViewByPosition(targetPosition)
            if (targetView != null) {
                // 场景 1: 目标 View 已在屏幕上 → 使用其实际位置
                updateViewMarginTop(targetView)
            } else {
                // 场景 2: 目标 View 不在可见范围内 → 隐藏背景
                val firstPosition = gridLayoutManager?.findFirstVisibleItemPosition()
                val lastPosition = gridLayoutManager?.findLastVisibleItemPosition()
                // Either lookup returns -1 when nothing is laid out, so there is no row to align
                // with.
                if (firstPosition == -1 || lastPosition == -1) {
                    backgroundView.visibility = View.INVISIBLE
                    LogUtils.error("RankingProductBackgroundHelper","updateViewVisibility  View.INVISIBLE")
                } else {
                    // Hides only when the target lies outside the visible range. If it is inside
                    // the range but has no view yet, visibility is left as it was.
                    if (targetPosition < firstPosition!! || targetPosition > lastPosition!!) {
                        backgroundView.visibility = View.INVISIBLE
                        LogUtils.error("RankingProductBackgroundHelper","updateViewVisibility  View.INVISIBLE")
                    }
                }
            }
        } catch (t: Throwable) {
            // Any failure, including a background whose params are not FrameLayout.LayoutParams,
            // is only logged; the background keeps its last state.
            LogUtils.error(TAG, "updateBackgroundPosition error:${t.message}")
        }
    }


    /* 更新背景的上边距和可见性 */
    private fun updateViewMarginTop(targetView: View) {
        // 1. 读取目标 View (排行榜标签) 的顶部位置
        val tabTopInList = targetView.top
        // 2. 计算相对于父容器顶部的距离
        val relativeTop = tabTopInList
        // 3. 如果背景不应该显示（比如 tab 已经滚到顶部），就直接隐藏
        if (relativeTop <= 0) {
            // A tab at or above the list's top edge needs no background behind it.
            backgroundView.visibility = View.INVISIBLE
            return
        }
        // 计算相对于父View的上边距
        val padding: Int
        val lp = recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            // Adds the list's own top margin; the child's top already includes the list's padding.
            // E.g. relativeTop 120 and topMargin 16 give the background a topMargin of 136.
            padding = relativeTop + lp.topMargin
        } else {
            padding = relativeTop
        }
        // 4. 调整背景的位置
        val bgParams = backgroundView.layoutParams as FrameLayout.LayoutParams
        // 设置背景顶部位置
        bgParams.topMargin = padding
        // Reassigning layoutParams requests a new layout so the changed margin takes effect.
        backgroundView.layoutParams = bgParams
        backgroundView.visibility = View.VISIBLE
        LogUtils.debug(TAG, "updateViewMarginTop relativeTop = $padding")
    }


    /**
     * 重置目标排行 Tab 的位置
     *
     * @param rankingPosition 新的排行 Tab 位置
     *
     * 功能：
     * 1. 更新目标排行项的位置信息
     * 2. 立即更新背景的显示状态和位置
     */
    fun resetTargetPosition(rankingPosition: Int){
        // Passing -1 clears the target and hides the background right away.
        this@ShopRankingBackgroundHelper.targetPosition = rankingPosition
        LogUtils.error(TAG, "resetTargetPosition targetPosition =$targetPosition")
        // 立即更新背景的显示时机和状态，无需等待滚动事件
        updateBackgroundPosition()
    }

    /**
     * 生命周期回调：销毁时移除滚动监听器并隐藏背景
     *
     * @param owner 生命周期所有者
     *
     * 功能：
     * 1. 移除 RecyclerView 的滚动监听器
     * 2. 隐藏背景视图
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val listener = scrollListener
        // Null when the list was not a grid; then no listener was ever added.
        if(listener != null){
            // 移除滚动监听器
            recyclerView.removeOnScrollListener(listener)
            // 隐藏背景视图
            backgroundView.visibility = View.INVISIBLE
        }

    }

    companion object{
        private const val TAG = "RankingProductBackgroundHelper"

        // ========== 内部方法 ==========

        /**
         * RecyclerView 滚动事件的外部入口方法
         *
         * @param helper 需要更新背景的帮助类实例
         *
         * 功能：
         * 1. 供滚动监听器调用
         * 2. 触发背景位置的动态调整
         */
        internal fun onListScrolled(helper: ShopRankingBackgroundHelper) {
            helper.updateBackgroundPosition()// 触发背景位置更新
        }

    }

}
