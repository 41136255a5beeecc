/*
 * Shows a commodity row in the custom-service list: onCreateViewHolder inflates the commodity
 * layout into a CommodityHolder that finds its CommodityItemView once, and onBindViewHolder hands
 * each CtsDataItem to that view's bind with the fixed arguments 0 and true.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CommodityItemView
import com.vivo.space.service.widget.customservice.CtsViewHolder

class CommodityDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row, while parent
        // only provides the layout params.
        return CommodityDelegate.CommodityHolder(
            LayoutInflater.from(context).inflate(
                R.layout.space_service_custom_service_commodity_view,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CtsDataItem
    ) {
        val viewHolder = holder as CommodityDelegate.CommodityHolder
        val ctsDataItem = item as CtsDataItem
        viewHolder.commodityItemView.bind(ctsDataItem, 0, true)
    }

    class CommodityHolder constructor(v: View) :
        CtsViewHolder(v) {
        /**
         * The !! makes a layout without commodity_item_layout fail when the holder is created
         * rather than at bind time.
         */
        val commodityItemView: CommodityItemView = v.findViewById<CommodityItemView>(R.id.commodity_item_layout)!!
    }
}
