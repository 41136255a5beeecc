/*
 * Shows accessory insurance beans in a multitype list. Each row's product item view is filled from
 * its bean. A tap first goes through a fast-click check, then is reported to the injected
 * clickAction and, if the bean has a jumpUrl, opens it through CtsJumpUtils.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.FastClickUtils as ClickUtils
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.service.databinding.SpaceServiceAccessoryInsuranceItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsAccessoryInsuranceBean
import com.vivo.space.service.utils.CtsJumpUtils
import common.ClickAction

class CtsAccessoryInsuranceItemDelegate(private val clickAction: ClickAction) :
    ItemViewDelegate<Any?, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(
            SpaceServiceAccessoryInsuranceItemBinding.inflate(
                LayoutInflater.from(context), parent
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        holder as ViewHolder
        // The cast assumes this delegate is registered only for CtsAccessoryInsuranceBean; any
        // other item throws ClassCastException.
        item as CtsAccessoryInsuranceBean
        holder.binding.productItem.bindData(item)
        // The listener is set again on every bind so a recycled holder reports the bean it
        // currently shows.
        holder.binding.productItem.setOnClickListener { handleItemClick(item, holder) }
    }

    class ViewHolder(val binding: SpaceServiceAccessoryInsuranceItemBinding) : RecyclerView.ViewHolder(binding.root)

    private fun handleItemClick(item: CtsAccessoryInsuranceBean, holder: ViewHolder) {
        /**
         * The click is handled only when ClickUtils.isFastClickWithin(600) returns false.
         */
        if (!ClickUtils.isFastClickWithin(600)) {
            clickAction.invoke(item)
            // clickAction runs for every accepted tap even without a URL; a null or empty jumpUrl
            // only skips navigation.
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                CtsJumpUtils(holder.itemView.context).jumpTo(holder.itemView.context, 1, false, item.jumpUrl)
            }
        }
    }
}
