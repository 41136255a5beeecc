package com.vivo.space.shop.classify.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * 粘性标题滚动监听器
 *
 * 功能：监听 RecyclerView 的滚动事件，管理粘性标题的显示和隐藏
 * 使用场景：商品列表页面，当用户滚动时动态显示/隐藏粘性标题
 * 
 * @param helper 商品列表帮助类实例，用于处理粘性标题的具体逻辑
 */
class StickyScrollListener(private val helper: ShopStickyViewHelper): RecyclerView.OnScrollListener() {
    
    /**
     * RecyclerView 滚动事件回调方法
     * 
     * @param recyclerView 滚动的 RecyclerView 实例
     * @param dx 水平方向滚动距离
     * @param dy 垂直方向滚动距离
     * 
     * 功能：
     * 1. 监听滚动事件
     * 2. 将滚动事件转发给 ShopStickyViewHelper 处理粘性标题逻辑
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 更新粘性标题的显示和位置
        ShopStickyViewHelper.onListScrolled(helper)
    }
}
