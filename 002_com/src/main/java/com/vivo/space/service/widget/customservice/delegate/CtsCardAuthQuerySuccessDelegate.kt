/*
 * Binds the card shown after a successful authenticity query: the product image, model name and
 * colour from authenticityCheckCard, on a card as wide as the identify card. If modelImg is
 * present, it is loaded from the network; otherwise a bundled category icon is chosen by matching
 * category against fixed strings, with one of two variants picked by e_2.c(context). Tapping
 * anywhere on the card hands the same data to ActionClickListener2, and the result is reported
 * once per item.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.e_2
import androidx.recyclerview.widget.RecyclerView
import app.componentutil.ComponentCommonUtil
import app.dimen.ResourceUtils
import app.exposure.ServiceReporter
import app.image3.NetImageLoader
import com.bumptech.glide.Glide
import com.vivo.space.forum.activity.fragment.ActionClickListener2
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.service.R.id
import com.vivo.space.service.R.layout
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardAuthQuerySuccessItem
import com.vivo.space.service.utils.ServiceImageUtils
import com.vivo.space.service.widget.customservice.CtsViewHolder

class CtsCardAuthQuerySuccessDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        holder as ItemHolder
        val item = data as CtsDataItem
        // Other item types are ignored.
        if (item !is CtsCardAuthQuerySuccessItem) return

        val context = holder.itemView.context
        // May be null; every later use goes through ?., so a missing card leaves empty texts, the
        // default parts icon and a null click payload.
        val images = item.ctsCardDataBean?.data?.authenticityCheckCard

        holder.itemView.setBackgroundResource(
            if (LibExtendHelper.isContextNightMode(context)) R.drawable.space_lib_card_1e1e1e_12_bg
            else R.drawable.space_lib_card_white_12_bg
        )

        // 屏幕逻辑
        val width = ServiceImageUtils.getImageWidth(context) - context.resources.getDimensionPixelOffset(R.dimen.dp16)
        // Width matches the identify card, image width minus dp16; height comes from the layout.
        holder.itemView.layoutParams.width = width

        // 设置夜间模式
        LibExtendHelper.setViewNightMode(0, holder.icon)
        Glide.with(context).load(com.vivo.space.service.R.drawable.space_service_cts_true_phone_icon).into(holder.icon)

        LibExtendHelper.setViewNightMode(0, holder.divider)
        holder.divider.setDividerColor(ResourceUtils.getColor2(if (e_2.c(context)) R.color.color_4d4d4d else R.color.color_f2f2f2))

        LibExtendHelper.setViewNightMode(0, holder.commodityImage)
        LibExtendHelper.setViewNightMode(0, holder.imageLayout)
        // The network image is used whenever modelImg is non-empty.
        if (!images?.modelImg.isNullOrEmpty()) {
            NetImageLoader.display(context, holder.commodityImage, images?.modelImg)
            ComponentCommonUtil.setMemberIcon(context, holder.commodityImage, images?.modelImg, R.dimen.dp48)
        } else {
            Glide.with(context).load(
                if (images?.category != null && !TextUtils.isEmpty(images.category)) {
                    // The test asks whether the literal contains category, so any substring of
                    // "手机", such as "手", also matches; branches are checked in order and the first
                    // match wins.
                    if ("手机".contains(images.category)) {
                        if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_phone_map_icon_dark
                        else com.vivo.space.service.R.drawable.space_service_cts_phone_map_icon
                    } else if ("移动办公".contains(images.category)) {
                        if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_pad_map_icon_dark
                        else com.vivo.space.service.R.drawable.space_service_cts_pad_map_icon
                    } else if ("智能手表|手环类".contains(images.category)) {
                        // Here category must be a substring of the whole literal including the
                        // "|", so "手环类" matches but "手环" followed by other text does not.
                        if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_watch_map_icon_dark
                        else com.vivo.space.service.R.drawable.space_service_cts_watch_map_icon
                    } else if ("音频类配件".contains(images.category) || "智能耳机类".contains(images.category)) {
                        if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_ear_map_icon_dark
                        else com.vivo.space.service.R.drawable.space_service_cts_ear_map_icon
                    } else {
                        // Categories matching no literal get the parts icon, the same as a null or
                        // empty category.
                        if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_parts_map_icon_dark
                        else com.vivo.space.service.R.drawable.space_service_cts_parts_map_icon
                    }
                } else {
                    if (e_2.c(context)) com.vivo.space.service.R.drawable.space_service_cts_parts_map_icon_dark
                    else com.vivo.space.service.R.drawable.space_service_cts_parts_map_icon
                }
            ).into(holder.commodityImage)
        }
        // The image area background follows e_2.c(context) on every bind, so recycled holders are
        // restyled too.
        holder.imageLayout.setBackgroundColor(context.resources.getColor(if (e_2.c(context)) R.color.color_0dffffff else R.color.color_f9f9f9, null))
        holder.commodityName.text = images?.modelName
        holder.commodityColor.text = images?.modelColor

        // The listener receives images as is, including null.
        holder.itemView.setOnClickListener(ActionClickListener2(2, context, images))

        // Reported once per item with "1" and the category; the flag on the item stops repeats on
        // rebind.
        if (!item.isExposured()) {
            ServiceReporter.reportSkuTypeResult("1", images?.category)
            item.setIsExposured(true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(layout.space_service_cts_auth_query_success_view, parent, false))
    }

    /**
     * Views are looked up once per holder; there is no init logic, so all styling happens in
     * onBindViewHolder.
     */
    class ItemHolder(itemView: View) : CtsViewHolder(itemView) {
        val imageLayout = itemView.findViewById(id.query_success_img_layout) as ViewGroup
        val commodityImage = itemView.findViewById(id.query_success_commodity_img) as ImageView
        val commodityName = itemView.findViewById(id.query_success_commodity_name) as TextView
        val commodityColor = itemView.findViewById(id.query_success_commodity_color) as TextView
        val divider = itemView.findViewById(id.query_success_line) as SpaceVDivider
        val icon = itemView.findViewById(id.query_success_icon) as ImageView
    }
}
