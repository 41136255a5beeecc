/*
 * Binds a section heading in the collected-information list. It sets the heading's title and a
 * content padding that depends on the OS version: 4dp on OS 15 and up, and 16dp below.
 */
package com.vivo.space.service.settings.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceVListHeading
import com.vivo.space.service.R
import com.vivo.space.service.databinding.SpaceServiceInformationCollectedTitleLayoutBinding
import com.vivo.space.service.settings.data.InformationCollectedDataBean
import app.dimen.ResourceUtils

class InformationCollectedTitleDelegate : ItemViewBinder<InformationCollectedDataBean.DataBean,
        InformationCollectedTitleDelegate.ViewHolder>() {
    /**
     * The binding is inflated without attaching it to root, and the holder receives the binding's
     * rootLayout.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            SpaceServiceInformationCollectedTitleLayoutBinding.inflate(inflater)
                .rootLayout
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InformationCollectedDataBean.DataBean) {
        val context = holder.itemView.context
        holder.heading.setTitle(item.title)
        // For example, version 15.0 gets the dp4 resource resolved to pixels for this context
        // through ResourceUtils, while 14.0 gets dp16.
        if (AppInfoUtils.getOsVersion() >= 15.0f) {
            holder.heading.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp4,
                    context
                )
            )
        } else {
            holder.heading.setContentPadding(
                ResourceUtils.getDimensionPixelSize(
                    com.vivo.space.lib.R.dimen.dp16,
                    context
                )
            )
        }
    }

    class ViewHolder(layout: SpaceRelativeLayout) :
        RecyclerView.ViewHolder(layout) {
        /**
         * The heading is found once at creation and reused for every bind.
         */
        val heading: SpaceVListHeading
        init {
            heading = layout.findViewById(R.id.collected_title_layout)
        }
    }
}
