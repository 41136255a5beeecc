/*
 * Binds CampaignData items in a multitype RecyclerView list. Holders are inflated from the item
 * layout. On bind, CampaignInfoLayout is filled with the item and its timeCnt, and the layout's
 * accessibility text becomes the row's content description. A CampaignClickListener carrying the
 * holder and the item handles taps on the row.
 */
package com.vivo.space.forum.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.forum.R
import com.vivo.space.forum.campaign.data.CampaignData
import com.vivo.space.forum.campaign.view.CampaignInfoLayout

/**
 * Item delegate for campaign items in the list.
 */
class CampaignListItemDelegate : ItemViewDelegate<CampaignData, RecyclerView.ViewHolder>() {

    public override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.space_forum_campaign_item_view, parent, false)
        return ViewHolder(view)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CampaignData) {
        val myHolder = holder as ViewHolder
        val campaignData = item as CampaignData
        // bindData runs first, so the accessibility text read next describes this item rather than
        // the one the recycled row showed before.
        myHolder.infoLayout.bindData(campaignData, campaignData.timeCnt)

        val description = myHolder.infoLayout.accessibilityText
        // The listener is made again on each bind, so a recycled row never keeps the previous
        // item.
        myHolder.itemView.setOnClickListener(
            CampaignClickListener(0, myHolder, campaignData),
        )
        myHolder.itemView.setContentDescription(description)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up with !!, so a layout without act_info or act_divider throws
         * when the holder is created.
         */
        val infoLayout: CampaignInfoLayout = itemView.findViewById(R.id.act_info)!!
        private val divider: View = itemView.findViewById(R.id.act_divider)!!
    }
}
