/*
 * Draws a single shop commodity card in the custom-service list. onCreateViewHolder inflates the
 * tag-commodity layout, and the holder wraps it in a view binding once. onBindViewHolder fills
 * that binding only for a CtsSendItem of view type 1047 whose commodity is a ShopSingleCommodity;
 * for anything else it returns without touching the recycled view. Price, spec line and activity
 * tags are rebuilt from the commodity on every bind, with colours and tag backgrounds chosen by
 * night mode.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.collection.e_2
import androidx.concurrent.futures.a_2
import androidx.recyclerview.widget.RecyclerView

import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import com.vivo.space.forum.activity.DispatchClickListener2
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCustomSingleCommodityItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.CtsSendItem
import com.vivo.space.service.jsonparser.customservice.ShopSingleCommodity
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder


/**
 * 标签商品
 */
class CtsSendCommodityDelegate : CtsBaseDelegate() {

    /**
     * Shared by every holder this delegate serves; each CtsSendItem bind overwrites it before
     * reading it back, so it holds only the most recent item.
     */
    private lateinit var sendItem: CtsSendItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        val viewHolder = holder as SendTagCommodityViewHolder
        val item = obj as CtsDataItem
        LogUtils.d("CtsSendCommodityDelegate", "onBindViewHolder==============>:$item")
        // Context comes from the row's root view, so resources and night-mode checks follow that
        // view's configuration.
        val context = viewHolder.getRootView().context
        val binding = viewHolder.getBinding().itemContent
        // Items of other types fall through with no change, so a recycled holder keeps whatever it
        // showed before.
        if (item is CtsSendItem) {
            sendItem = item
            // Only view type 1047 is drawn; any other type leaves the row as it was.
            when (item.itemViewType) {
                //单品
                1047 -> {
                    val shopCommodity = sendItem.shopCommodity
                    // A commodity of another class, or null, ends the bind early with the card's
                    // fields unchanged.
                    if (shopCommodity !is ShopSingleCommodity) {
                        return
                    }
                    LogUtils.d("CtsSendCommodityDelegate", "onBindViewHolder==============>ShopSingleCommodity is :$shopCommodity")
                    val content = binding.content
                    content.layoutParams.width = ServiceImageUtils.getImageHeight(context, false)
                    // A new listener is built on each bind so a tap acts on the commodity just
                    // bound, not one from an earlier use of this recycled row.
                    content.setOnClickListener(DispatchClickListener2(1, shopCommodity, context))
                    NetImageLoader.display(context, binding.image, shopCommodity.commodityImg)
                    binding.name.text = shopCommodity.commodityName
                    val tvDeposit = binding.deposit
                    val finalPrice = binding.finalPrice
                    val price = binding.price
                    val deposit = shopCommodity.deposit
                    // Three price states, checked in order: a non-zero deposit shows the deposit
                    // label and amount and hides the final-price view; else a zero estimated price
                    // shows the sale price in color_000000; else the estimated price shows with
                    // the final-price view visible. The float comparison is exact, so only exactly
                    // 0f counts as none. Example: deposit 0, estimatedPrice 0, salePrice 1999
                    // gives price text formatFloat(1999) in color_000000.
                    if (deposit != 0f) {
                        tvDeposit.visibility = View.VISIBLE
                        price.text = ServiceCommonUtil.formatFloat(shopCommodity.deposit)
                        // Night mode uses color_ff4a4a and day mode color_f10313; the same choice
                        // colours both the unit and the price.
                        val depositColorId = if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_ff4a4a
                            else LibR.color.color_f10313
                        binding.unit.setTextColor(ResourceUtils.getColor2(depositColorId))
                        price.setTextColor(ResourceUtils.getColor2(depositColorId))
                        finalPrice.visibility = View.GONE
                    } else {
                        tvDeposit.visibility = View.GONE
                        val estimatedPrice = shopCommodity.estimatedPrice
                        val unit = binding.unit
                        if (estimatedPrice == 0f) {
                            price.text = ServiceCommonUtil.formatFloat(shopCommodity.salePrice)
                            unit.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                            price.setTextColor(ResourceUtils.getColor2(LibR.color.color_000000))
                            finalPrice.visibility = View.GONE
                        } else {
                            price.text = ServiceCommonUtil.formatFloat(shopCommodity.estimatedPrice)
                            val priceColorId: Int
                            // Unit colour in this branch depends on e_2.c(context), while the
                            // price colour below checks night mode; both pick between the same two
                            // resources.
                            if (e_2.c(context)) {
                                priceColorId = LibR.color.color_ff4a4a
                            } else {
                                priceColorId = LibR.color.color_f10313
                            }
                            unit.setTextColor(ResourceUtils.getColor2(priceColorId))
                            price.setTextColor(ResourceUtils.getColor2(
                                if (LibExtendHelper.isNightMode(context.resources.configuration)) LibR.color.color_ff4a4a
                                else LibR.color.color_f10313))
                            finalPrice.visibility = View.VISIBLE
                        }
                    }
                    // Builds the brief line from spec and colour names: with both present, they go
                    // to a_2.b with a separator string; with one present, that one is used alone;
                    // with neither, the result is empty. Example: specName "8GB" and empty
                    // colorName give "8GB".
                    val specName = shopCommodity.specName
                    val spec = if (specName.isNullOrEmpty()) {
                        val colorName = shopCommodity.colorName
                        if (!colorName.isNullOrEmpty()) colorName else ""
                    } else {
                        val colorName = shopCommodity.colorName
                        if (!colorName.isNullOrEmpty()) a_2.b(shopCommodity.specName, "\u2223", shopCommodity.colorName)
                        else {
                            shopCommodity.specName ?: ""
                        }
                    }
                    val brief = binding.brief
                    // An empty spec hides the brief view instead of showing a blank line.
                    if (spec.isEmpty()) brief.visibility = View.GONE
                    else {
                        brief.visibility = View.VISIBLE
                        brief.text = spec
                    }
                    val floatLayout = binding.floatLayout
                    // Tags from a previous bind are cleared first; without this a recycled card
                    // would add the new tags after the old ones.
                    floatLayout.removeAllViews()
                    val activityTags = shopCommodity.activityTags
                    // A null or empty tag list hides the tag area.
                    if (!activityTags.isNullOrEmpty()) {
                        floatLayout.visibility = View.VISIBLE
                        val iterator = activityTags.iterator()
                        while (iterator.hasNext()) {
                            // One TextView per tag string, added in list order, each with 16dp
                            // height, 3dp side padding, centred text, and text colour and
                            // background picked by night mode.
                            val tv = TextView(context)
                            LibExtendHelper.setNightMode(0, tv)
                            tv.text = iterator.next()
                            // The size is given in raw pixels from the dp10 dimension, so the
                            // system font-scale setting does not enlarge it further.
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp10, context).toFloat())
                            tv.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
                            val actColorId: Int
                            if (LibExtendHelper.isNightMode(context.resources.configuration)) {
                                actColorId = LibR.color.color_ff4a4a
                            } else {
                                actColorId = LibR.color.color_f10313
                            }
                            tv.setTextColor(ResourceUtils.getColor2(actColorId))
                            tv.setPadding(context.resources.getDimensionPixelSize(LibR.dimen.dp3), 0,
                                context.resources.getDimensionPixelSize(LibR.dimen.dp3), 0)
                            tv.gravity = Gravity.CENTER
                            val bgId: Int
                            if (LibExtendHelper.isNightMode(context.resources.configuration)) {
                                bgId = R.drawable.space_service_custom_commodity_activity_bg_night
                            } else {
                                bgId = R.drawable.space_service_custom_commodity_activity_bg
                            }
                            tv.background = ResourceUtils.getDrawable3(bgId)
                            floatLayout.addView(tv)
                        }
                    } else floatLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        val commodityItem = LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_service_send_tag_commodity_item,
            viewGroup, false)
        return SendTagCommodityViewHolder(commodityItem)
    }

    class SendTagCommodityViewHolder(private val rootView: View) : CtsViewHolder(rootView) {
        /**
         * Bound once per holder; onBindViewHolder reads its itemContent section on each bind.
         */
        private val binding = SpaceServiceCustomSingleCommodityItemBinding.bind(rootView)

        fun getRootView(): View = rootView
        fun getBinding() = binding
    }
}
