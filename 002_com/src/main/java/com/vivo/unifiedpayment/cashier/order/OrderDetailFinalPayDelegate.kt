/*
 * Shows one payment summary line in the order detail list: a title, an amount in red or black, and
 * an optional description below. onBindViewHolder copies the OrderDetailPayInfo fields into the
 * inflated layout. It sets both the color and the description visibility on every bind.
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
import com.vivo.unifiedpayment.databinding.SpacePaymentCashierOrderDetailFinalPayBinding

internal class OrderDetailFinalPayDelegate :
    ItemViewDelegate<OrderDetailFinalPayDelegate.OrderDetailPayInfo, OrderDetailFinalPayDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = SpacePaymentCashierOrderDetailFinalPayBinding
            .inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding.layoutRoot, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: OrderDetailPayInfo) {
        val viewHolder = holder
        val data = item
        // Title and amount are shown as given; any formatting is up to whoever builds the
        // OrderDetailPayInfo.
        viewHolder.binding.titleView.text = data.payTitle
        viewHolder.binding.amountView.text = data.payAmount
        // 设置金额的颜色，有红色和黑色
        if (data.redAmount) {
            viewHolder.binding.amountView.setTextColor(
                viewHolder.itemView.context.resources.getColor(R.color.color_f10313))
        } else {
            viewHolder.binding.amountView.setTextColor(
                viewHolder.itemView.context.resources.getColor(R.color.color_000000)
            )
        }
        // 设置金额描述
        if (!TextUtils.isEmpty(data.scoreDes)) {
            viewHolder.binding.scoreView.text = data.scoreDes
            viewHolder.binding.scoreView.visibility = View.VISIBLE
        } else {
            viewHolder.binding.scoreView.visibility = View.GONE
        }
    }

    /**
     * redAmount chooses between the red and the black amount color, and scoreDes may be empty to
     * hide the description line.
     */
    data class OrderDetailPayInfo(val payTitle: String, val payAmount: String, val scoreDes: String, val redAmount: Boolean)

    class ViewHolder(view: ConstraintLayout, val binding: SpacePaymentCashierOrderDetailFinalPayBinding) :
        RecyclerView.ViewHolder(view)

}
