/*
 * Holder for a fixed footer row whose content comes only from its layout, since onBindData binds
 * nothing. The empty MoreProductItem class is the data type the Factory pairs with this holder.
 */
package com.vivo.space.search.viewholder

import android.view.View
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.search.R

/**
 * 底部的 查看更多产品或问题
 */
class SearchMoreProductViewHolder internal constructor(
    itemView: View
) : SearchBaseSmartRecyclerViewBaseViewHolder(itemView) {
    override fun onBindData(position: Int, data: Any?) {}

    class MoreProductItem

    companion object {
        val viewType = SmartRecyclerViewBaseViewHolder.Factory(
            SearchMoreProductViewHolder::class.java,
            R.layout.space_search_result_more_product,
            MoreProductItem::class.java
        )
    }
}
