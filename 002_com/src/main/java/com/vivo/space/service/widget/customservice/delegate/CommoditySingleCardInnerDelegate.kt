/*
 * Builds and binds a single commodity row in a multi-product list: it inflates the row layout into
 * an InnerViewHolder and, for product items, passes the holder's commodity content view and the
 * item to CtsCardBinder.bindProductItem, which fills the row.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCustomSingleCommodityItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductItem
import com.vivo.space.service.widget.customservice.CtsViewHolder

/**
 * 多商品单项内容View委托
 */
class CommoditySingleCardInnerDelegate : CtsBaseDelegate() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        LogUtils.e(TAG, "onCreateViewHolder")
        val itemView = LayoutInflater.from(context).inflate(R.layout.space_service_custom_single_commodity_item, parent, false)

        return InnerViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CtsDataItem) {
        holder as InnerViewHolder
        item as CtsDataItem
        LogUtils.e(TAG, "onBindViewHolder item=$item")
        // Only CtsCardProductItem is bound; for any other item type this method sets nothing on
        // the row.
        when(item){
            is CtsCardProductItem -> {
                // Comparing with true turns a null result from isMulti() into false.
                val isMulti = item.isMulti() == true
                CtsCardBinder.bindProductItem(
                    holder.itemView.context,
                    holder.binding.commodityContent,
                    item,
                    isMulti,
                    "",
                    "",
                    null
                )
            }
        }
    }

    class InnerViewHolder(view: View) : CtsViewHolder(view) {

        /**
         * The binding is created once per holder from the inflated view, so every bind reuses the
         * same view lookups.
         */
        val binding = SpaceServiceCustomSingleCommodityItemBinding.bind(view)
    }

    companion object{
        private const val TAG = "CommoditySingleCardInnerDelegate"
    }
}
