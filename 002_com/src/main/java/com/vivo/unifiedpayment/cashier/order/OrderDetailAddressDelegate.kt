/*
 * Binds a shipping address entry from the after-sale service dialog into a row of a MultiType
 * list. onCreateViewHolder inflates the address layout and keeps its binding in the holder.
 * onBindViewHolder then fills three text views from the AddressInfo item.
 */
package com.vivo.unifiedpayment.cashier.order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bean.OrderDetailBean
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.unifiedpayment.R
import com.vivo.unifiedpayment.databinding.SpacePaymentCashierOrderDetailAddressBinding

internal class OrderDetailAddressDelegate :
    ItemViewDelegate<OrderDetailBean.AfterSaleServiceDialog.AddressInfo, OrderDetailAddressDelegate.ViewHolder>() {

    /**
     * Keeps the generated binding in the holder so onBindViewHolder can reach the row's views
     * directly instead of looking them up on every bind.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = SpacePaymentCashierOrderDetailAddressBinding
            .inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding.layoutRoot, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderDetailBean.AfterSaleServiceDialog.AddressInfo) {
        val viewHolder = holder
        val addressInfo = item
        // The format string takes three arguments in the order province, city, district, so they
        // all appear in one line of text.
        viewHolder.binding.cityView.text = viewHolder.itemView.context.getString(
            R.string.space_payment_address_city,
            addressInfo.province, addressInfo.city, addressInfo.district
        )
        viewHolder.binding.addressView.text = addressInfo.detailAddress
        // Consignee name and mobile number are passed in that order to one format string and shown
        // as a single line.
        viewHolder.binding.consigneeView.text = viewHolder.itemView.context.getString(
            R.string.space_payment_address_consignee,
            addressInfo.consigneeName, addressInfo.consigneeMobile
        )
    }

    class ViewHolder(view: ConstraintLayout, val binding: SpacePaymentCashierOrderDetailAddressBinding) :
        RecyclerView.ViewHolder(view)

}
