/*
 * Typed base for shop floor holders. onBind passes any non-null ShopBaseUIBean to the subclass's
 * bindItem and then clears pendingRefresh, which only markPendingRefresh sets.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.uibean.ShopBaseUIBean

/**
 * shop基础ViewHolder - 支持数据绑定
 */
abstract class ShopBaseViewHolder<T : ShopBaseUIBean>(
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView) {

    /** 是否需要刷新，绑定数据后重置 */
    var pendingRefresh: Boolean = false
        /**
         * The setter is private, so outside code can raise the flag only through
         * markPendingRefresh and can clear it only by binding.
         */
        private set

    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * 绑定数据到View
     */
    abstract fun bindItem(data: T)

    /**
     * 标记需要刷新
     */
    fun markPendingRefresh() {
        this.pendingRefresh = true
    }

    override fun onBind(position: Int, data: Any?) {
        // Other data is ignored, and pendingRefresh then keeps its value.
        if (data != null && data is ShopBaseUIBean) {
            LogUtils.debug("ShopBaseViewHolder", "onBindData position=$position iType=${data::class.simpleName}")
            // The cast to T is unchecked. A bean of the wrong subtype fails with
            // ClassCastException inside the subclass's bindItem, not here.
            @Suppress("UNCHECKED_CAST")
            bindItem(data as T)
            pendingRefresh = false
        }
    }
}
