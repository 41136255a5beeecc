/*
 * Renders one label/value row of an order detail list as a multitype RecyclerView item.
 * onCreateViewHolder inflates the binding once per holder, and onBindViewHolder copies an
 * OrderDetailInfo into that binding on every bind. The value text takes one of two color resources
 * depending on a flag, and an optional detail line is hidden when it is empty.
 */
package com.vivo.unifiedpayment.cashier.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.lib.R
import com.vivo.unifiedpayment.databinding.SpacePaymentCashierOrderDetailInfoBinding

class OrderDetailInfoDelegate : ItemViewDelegate<OrderDetailInfoDelegate.OrderDetailInfo, OrderDetailInfoDelegate.ViewHolder>() {
    class ViewHolder(
        rootView: ConstraintLayout,
        val binding: SpacePaymentCashierOrderDetailInfoBinding
    ) : RecyclerView.ViewHolder(rootView)

    /**
     * Holders are recycled, so every view's state is reset here on each bind rather than only
     * changed when needed.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: OrderDetailInfo) {
        with(holder.binding) {
            name.setText(item.name)
            val value = value
            value.text = item.value
            // Both branches set a color so that a recycled holder last bound with the other
            // redValue does not keep the old color.
            if (item.redValue) {
                value.setTextColor(holder.itemView.context.resources.getColor(R.color.color_f10313))
            } else {
                value.setTextColor(holder.itemView.context.resources.getColor(R.color.color_000000))
            }
            val detail = detail
            // An empty detail gets GONE so the row takes no space for it; both branches set
            // visibility for the same recycling reason.
            if (!TextUtils.isEmpty(item.detail)) {
                detail.text = item.detail
                detail.visibility = View.VISIBLE
            } else {
                detail.visibility = View.GONE
            }
        }
    }

    data class OrderDetailInfo(
        val name: String,
        val value: String,
        val detail: String,
        val redValue: Boolean
    )

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SpacePaymentCashierOrderDetailInfoBinding.inflate(inflater, parent)
        /**
         * The holder's itemView is the binding's rootLayout, so the layout must provide a
         * ConstraintLayout under that id.
         */
        return ViewHolder(binding.rootLayout, binding)
    }
}
