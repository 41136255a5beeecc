/*
 * Renders one repair-part row: the name cut to nine characters, an optional limit tag, the current
 * price, the original price struck through when a promotion price exists, and an optional remark.
 * The holder sets the strike-through once, and each bind sets every field's text and visibility
 * again, since rows are recycled.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.service.databinding.SpaceServiceCtsCardRepairPartItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsAccessoryItem
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.utils.LogUtils
import app.dimen.ResourceUtils

/**
 * Delegate to display repair parts item.
 */
class RepairAccessoryItemDelegate : ItemViewDelegate<CtsAccessoryItem, RepairAccessoryItemDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val binding = SpaceServiceCtsCardRepairPartItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CtsAccessoryItem) {
        // The first row gets a 12dp top margin and every later row gets 16dp.
        val pos = holder.layoutPosition
        val binding = holder.binding

        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = if (pos == 0) {
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12, binding.root.context)
        } else {
            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, binding.root.context)
        }
        // Assigning the params back makes the view apply the changed margin.
        binding.root.layoutParams = params

        val promotionPrice = item.promotionPrice
        // An empty promotionPrice counts as no promotion. For example, price "99" and
        // promotionPrice "79" show "¥79" in the promotion color, with "¥99" struck through.
        val hasPromPrice = !promotionPrice.isNullOrEmpty()

        val price = if (hasPromPrice) item.promotionPrice else item.price
        // Without a promotion, the price color follows night mode: color_e6ffffff at night,
        // color_000000 otherwise.
        val priceColor = if (hasPromPrice) {
            ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_f10303)
        } else {
            if (ThemeUtils.isNightMode(binding.root.context)) {
                val color = ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_e6ffffff)
                color
            } else {
                val color = ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000)
                color
            }
        }
        val remark = item.remark

        // A null name shows as empty; a 12-character name shows only its first 9 characters.
        binding.repairPartName.text = (item.name ?: "").take(9)
        // The tag shows only when limitType is exactly 1.
        binding.repairPartLimitTag.visibility = if (item.limitType == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.repairPartPriceOriginal.visibility = if (hasPromPrice) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The original-price text is set only when it is visible; when hidden, it keeps its old
        // text unseen.
        if (hasPromPrice) {
            val priceConvert = "¥${item.price}"
            binding.repairPartPriceOriginal.text = priceConvert
        }
        binding.repairPartPrice.setTextColor(priceColor)
        // A null price leaves the main price empty, with no currency sign.
        val priceConvert = if (price != null) {
            "¥$price"
        } else {
            ""
        }
        binding.repairPartPrice.text = priceConvert
        // An empty remark becomes null, which both clears the text and hides the info view.
        val remarkConvert = remark?.takeIf { it.isNotEmpty() }
        binding.repairPartInfo.text = remarkConvert
        binding.repairPartInfo.visibility = if (remarkConvert.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        LogUtils.e(
            "RepairAccessoryItem",
            "onBindViewHolder: name=${item.name}" +
                    ", price=${item.price}, promotionPrice=${item.promotionPrice}" +
                    ", remark=$remarkConvert"
        )
    }

    class ViewHolder(val binding: SpaceServiceCtsCardRepairPartItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs once per holder because every bind reuses the same TextView, and the OR keeps
         * the paint flags already set.
         */
        init {
            binding.repairPartPriceOriginal.paintFlags =
                binding.repairPartPriceOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
