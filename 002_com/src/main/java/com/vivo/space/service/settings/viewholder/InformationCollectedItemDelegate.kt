/*
 * Binds one collected-information entry as a list row that shows a title and an arrow, with the
 * subtitle, description and badge hidden. A click opens the entry's details through
 * InformationDetailClickListener. onBindViewHolder sets how the row's edges look from item.style
 * and the OS version. On OS 15 and up, the content view's own style is applied and the divider is
 * hidden. Below 15, a day or night selector background is set, and the style decides whether the
 * divider shows.
 */
package com.vivo.space.service.settings.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceVDivider
import com.vivo.space.lib.widget.torviria.SpaceVListContent
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceInformationCollectedItemLayoutBinding
import com.vivo.space.service.settings.data.InformationCollectedDataBean

class InformationCollectedItemDelegate : ItemViewBinder<InformationCollectedDataBean.DataBean,
        InformationCollectedItemDelegate.ViewHolder>() {
    /**
     * The binding is inflated without the root parent, so it is not attached here, and only its
     * rootLayout is handed to the holder.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            SpaceServiceInformationCollectedItemLayoutBinding.inflate(inflater)
                .rootLayout
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InformationCollectedDataBean.DataBean) {
        val context = holder.itemView.context
        holder.contentLayout.setTitle(item.title)
        holder.contentLayout.getSubtitleView()?.visibility = View.GONE
        holder.contentLayout.getDescriptionView()?.visibility = View.GONE
        holder.contentLayout.getArrowView()?.visibility = View.VISIBLE
        holder.contentLayout.setShowBadge(false)
        // Version 15.0 itself takes this branch, while a version such as 14.5 takes the older path
        // below.
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            holder.divider.visibility = View.GONE
            // TextUtils.isEmpty treats null and "" alike, so both skip the style and
            // resetItemSelector. A non-empty style that matches none of the four still calls
            // resetItemSelector with no style applied.
            if (!TextUtils.isEmpty(item.style)) {
                if ("top" == item.style) {
                    holder.contentLayout.applyStyle(2)
                } else if ("middle" == item.style) {
                    holder.contentLayout.applyStyle(4)
                } else if ("bottom" == item.style) {
                    holder.contentLayout.applyStyle(3)
                } else if ("all" == item.style) {
                    holder.contentLayout.applyStyle(1)
                }
                holder.contentLayout.resetItemSelector()
            }
        } else {
            // The background follows the context's night mode at the time of the bind, so a holder
            // bound in day mode keeps the day selector until it is bound again.
            if (LibExtendHelper.isContextNightMode(context)) {
                holder.contentLayout.setBackgroundResource(R.drawable.space_service_settings_selector_dark_bg)
            } else {
                holder.contentLayout.setBackgroundResource(R.drawable.space_service_settings_selector_bg)
            }
            LibExtendHelper.setViewNightMode(
                0,
                holder.divider
            )
            // Top and middle hide the divider, and bottom and all show it. An empty or
            // unrecognised style leaves the divider as an earlier bind of this recycled holder
            // left it.
            if (!TextUtils.isEmpty(item.style)) {
                if ("top" == item.style) {
                    holder.divider.visibility = View.GONE
                } else if ("middle" == item.style) {
                    holder.divider.visibility = View.GONE
                } else if ("bottom" == item.style) {
                    holder.divider.visibility = View.VISIBLE
                    // A bottom row with id 44 has its divider set visible and then hidden again,
                    // so it ends GONE.
                    if (item.id == 44) {
                        holder.divider.visibility = View.GONE
                    }
                } else if ("all" == item.style) {
                    holder.divider.visibility = View.VISIBLE
                }
            }
        }
        // A new listener is built on every bind, so a click acts on this item rather than on the
        // one a recycled holder showed before.
        holder.contentLayout.setOnClickListener(
            InformationDetailClickListener(
                item,
                context
            )
        )
    }

    /**
     * Both views are looked up once at creation, so binds don't search the view tree each time.
     */
    class ViewHolder(layout: SpaceRelativeLayout) :
        RecyclerView.ViewHolder(layout) {

        val contentLayout: SpaceVListContent

        val divider: SpaceVDivider

        init {
            contentLayout = layout.findViewById(R.id.collected_item_layout)
            divider = layout.findViewById(R.id.divider)
        }
    }

}
