/*
 * Binds one commodity row with its name, formatted estimated price, spec and color text, activity
 * tags and image, using text and background colors chosen for day or night mode. A row can appear
 * on its own or inside CommodityMultiCardDelegate's nested list. The item's isMulti flag picks the
 * padding, and only standalone rows report their own exposure, once per item, through
 * ServiceReporter. A CommodityCardClickListener on the row root handles taps, and the title and
 * description widths are capped according to the screen type.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceCustomServiceTagCommodityBinding
import com.vivo.space.service.databinding.SpaceServiceCustomSingleCommodityItemBinding
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardProductItem
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder
import customservice.ui.CommodityCardClickListener
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class CommoditySingleCardDelegate : CtsBaseDelegate() {

    /**
     * Colors are applied before the item type is checked, so any CtsDataItem bound here gets the
     * day or night styling. Text, tags, image and click handling come only from a
     * CtsCardProductItem with a non-null commodity bean.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        val viewHolder = holder as CommoditySingleCardViewHolder
        val item = obj as CtsDataItem
        val context = viewHolder.itemView.context
        viewHolder.binding.apply {
            val tagBinding: SpaceServiceCustomServiceTagCommodityBinding = itemContent
            // Night mode is read from the context's configuration; without a context, the day
            // colors are used.
            val isNight = context?.let {
                LibExtendHelper.isNightMode(it.resources.configuration)
            } ?: false
            val image: SpaceImageView = tagBinding.image
            LibExtendHelper.setViewNightMode(0, image)
            image.setBackgroundColor(if (isNight) ResourceUtils.getColor2(LibR.color.color_0dffffff) else ResourceUtils.getColor2(
                LibR.color.color_f9f9f9
            ))
            val title: TextView = tagBinding.name
            LibExtendHelper.setViewNightMode(0, title)
            val unit: TextView = tagBinding.unit
            LibExtendHelper.setViewNightMode(0, unit)
            val price: TextView = tagBinding.price
            LibExtendHelper.setViewNightMode(0, price)
            // By day the title is black while the unit and price are red; at night all three share
            // one light color.
            val customTitleColor = if (isNight) ResourceUtils.getColor2(LibR.color.color_e6ffffff)
            else ResourceUtils.getColor2(LibR.color.black)
            val customTextColor = if (isNight) ResourceUtils.getColor2(LibR.color.color_e6ffffff)
            else ResourceUtils.getColor2(LibR.color.red)
            title.setTextColor(customTitleColor)
            unit.setTextColor(customTextColor)
            price.setTextColor(customTextColor)

            // The brief line uses a muted grey by day and a translucent white at night.
            val description: TextView = tagBinding.brief
            LibExtendHelper.setViewNightMode(0, description)
            val customBriefColor = if (isNight) ResourceUtils.getColor2(LibR.color.color_73ffffff)
            else ResourceUtils.getColor2(LibR.color.color_999999)
            description.setTextColor(customBriefColor)
            if (item is CtsCardProductItem) {
                item.ctsCardCommodityBean?.let { commodityBean ->
                    tagBinding.deposit.visibility = View.GONE
                    title.text = commodityBean.commodityName
                    price.text = ServiceCommonUtil.formatFloat(commodityBean.estimatedPrice)
                    val tags = commodityBean.activityTags
                    if (tags != null && tags.size > 0) {
                        tagBinding.floatLayout.visibility = View.VISIBLE
                        // Holders are recycled, so the previous item's tag views are removed
                        // before this item's tags are added. A null or empty tag list hides the
                        // layout instead.
                        tagBinding.floatLayout.removeAllViews()
                        for (text in tags) {
                            LogUtils.debug("CommoditySingleCardDelegate", "onBindViewHolder text = $text")
                            // Each tag is a TextView built in code: 10dp text, 16dp tall, 3dp side
                            // padding, centered, with a red text color and a background drawable
                            // picked for night or day.
                            val textView = TextView(context)
                            LibExtendHelper.setViewNightMode(0, textView)
                            textView.text = text
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(
                                LibR.dimen.dp10, context).toFloat())
                            textView.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
                            textView.setTextColor(
                                ResourceUtils.getColor2(
                                    if (LibExtendHelper.isContextNightMode(context)) LibR.color.color_ff4a4a else LibR.color.color_f10313
                                )
                            )
                            textView.setPadding(context.resources.getDimensionPixelSize(LibR.dimen.dp3),
                                0,
                                context.resources.getDimensionPixelSize(LibR.dimen.dp3),
                                0)
                            textView.gravity = Gravity.CENTER
                            textView.background = ResourceUtils.getDrawable3(
                                if (LibExtendHelper.isNightMode(context.resources.configuration)) R.drawable.space_service_custom_commodity_activity_bg_night
                                else R.drawable.space_service_custom_commodity_activity_bg)
                            tagBinding.floatLayout.addView(textView)
                        }
                    } else {
                        tagBinding.floatLayout.visibility = View.GONE
                    }

                    // Example: spec "128GB" and color "Black" give "128GB丨Black"; when only one of
                    // them is set, that one is shown alone.
                    if (TextUtils.isEmpty(commodityBean.colorName)) {
                        description.text = commodityBean.specName
                    } else if (TextUtils.isEmpty(commodityBean.specName)) {
                        description.text = commodityBean.colorName
                    } else {
                        description.text = commodityBean.specName + "丨" + commodityBean.colorName
                    }
                    // The accessibility text always joins spec and color with two spaces instead
                    // of the visual separator, even when one of them is empty.
                    description.contentDescription = commodityBean.specName + "  " + commodityBean.colorName
                    // The description is hidden only when both spec and color are empty, so no
                    // blank line is left in the row.
                    if (TextUtils.isEmpty(commodityBean.colorName) && TextUtils.isEmpty(commodityBean.specName)) {
                        description.visibility = View.GONE
                    } else {
                        description.visibility = View.VISIBLE
                    }

                    // An empty image URL skips loading entirely and clears the image view.
                    if (!TextUtils.isEmpty(commodityBean.commodityImg)) {
                        NetImageLoader.display(
                            context, image,
                            commodityBean.commodityImg
                        )
                    } else {
                        image.setImageDrawable(null)
                    }
                    LogUtils.debug("CommoditySingleCardDelegate","onBindViewHolder item.isMulti = ${item.isMulti}")
                    // isMulti true means the row sits in the multi card's list. The outer content
                    // then gets no padding, and the first row's top padding is 14dp against 16dp
                    // for the rest, so rows stack evenly under the card edge.
                    if (item.isMulti == true) {
                        content.setPadding(0, 0, 0, 0)
                        if (item.isFirst == true) {
                            tagBinding.root.setPadding(
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp14, context),
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                                0
                            )
                        } else {
                            tagBinding.root.setPadding(
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                                ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                                0
                            )
                        }
                    } else {
                        // A standalone row pads its content itself and gets 16dp on all sides of
                        // the tag area, including the bottom that nested rows leave at 0.
                        content.setPadding(
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp8, context),
                            0,
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp10, context)
                        )
                        tagBinding.root.setPadding(
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context),
                            ResourceUtils.getDimensionPixelSize(LibR.dimen.dp16, context)
                        )
                        // 多商品不处理暴光
                        if (!item.isExposured) {
                            // Sent at most once per item, because isExposured is set right after.
                            // Unlike the multi card's report, it uses the product label and type
                            // "3", and it sends this single SKU id.
                            ServiceReporter.reportSkuCardExpose(
                                commodityBean.commoditySkuId.toString(),
                                BaseApplication.getInstance().resources.getString(R.string.space_service_product),
                                item.ctsCardDataBean?.cardStyle?.toString() ?: "",
                                "3"
                            )
                            item.setIsExposured(true)
                        }
                    }
                    LogUtils.debug("CommoditySingleCardDelegate",
                        "onBindViewHolder commodityBean.url1 = ${commodityBean.commodityUrl}")
                    // Set on every bind so the listener holds this item's bean and context; the
                    // isMulti flag is passed as a plain Boolean, which is false when it is null.
                    tagBinding.root.setOnClickListener(
                        CommodityCardClickListener(
                            commodityBean, context, item.isMulti == true, item))
                }
                // The width and caps below are applied even when the commodity bean is null.
                content.layoutParams.width = ServiceImageUtils.getImageWidth(context)
                // Screen type 2 caps title and description at 200dp, type 3 at 300dp, and any
                // other value at 152dp.
                val small = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
                val tagMaxWidth =
                    if (small == 2) ResourceUtils.getDimensionPixelSize(
                        LibR.dimen.dp200, context) else if (small == 3) ResourceUtils.getDimensionPixelSize(
                        LibR.dimen.dp300, context) else ResourceUtils.getDimensionPixelSize(LibR.dimen.dp152, context)
                title.maxWidth = tagMaxWidth
                description.maxWidth = tagMaxWidth
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.space_service_custom_single_commodity_item, parent, false)
        return CommoditySingleCardViewHolder(view)
    }

    /**
     * The binding is created once per inflated view and reused each time the holder is rebound.
     */
    class CommoditySingleCardViewHolder(itemView: View) : CtsViewHolder(itemView) {
        val binding: SpaceServiceCustomSingleCommodityItemBinding = SpaceServiceCustomSingleCommodityItemBinding.bind(itemView)
    }
}
