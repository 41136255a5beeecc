package com.vivo.space.shop.classify.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 排行 Tab 背景滚动监听器
 *
 * 功能：监听 RecyclerView 滚动事件，动态调整排行背景视图的位置和可见性
 * 
 * @param helper 商品列表排行帮助类实例，用于处理背景更新逻辑
 */
class RankingScrollListener(private val helper: ShopRankingBackgroundHelper): RecyclerView.OnScrollListener() {
    
    /**
     * RecyclerView 滚动事件回调方法
     * 
     * @param recyclerView 滚动的 RecyclerView 实例
     * @param dx 水平方向滚动距离
     * @param dy 垂直方向滚动距离
     * 
     * 功能：
     * 1. 监听滚动事件
     * 2. 将滚动事件转发给 ShopRankingBackgroundHelper 处理背景更新逻辑
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 更新排行背景的显示和位置
        ShopRankingBackgroundHelper.onListScrolled(helper)
    }
}
