/*
 * Renders a chat card that shows a tip line and a clickable link line inside a RecyclerView.
 * onCreateViewHolder inflates the card layout into an ItemHolder, which looks up its three views
 * once. onBindViewHolder then fills those views from a CtsCardMsgItem and picks the card
 * background by night mode.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.activity.ForumClickDispatcher3
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardMsgItem
import com.vivo.space.service.widget.customservice.CtsViewHolder

class CtsCardPeopleMsgDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_card_people_msg_view, viewGroup, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        val itemHolder = holder as ItemHolder
        val cardItem = data as CtsDataItem
        // Data of any other type is skipped, so the views keep whatever they showed before.
        if (cardItem is CtsCardMsgItem) {
            // Night mode is read from the application instance, not from the holder's view
            // context.
            itemHolder.tipsLayout.setBackgroundResource(if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) LibR.drawable.space_lib_card_1e1e1e_12_bg else LibR.drawable.space_lib_card_white_12_bg)
            itemHolder.tip.text = cardItem.cardLocalText
            itemHolder.clickTv.text = cardItem.cardLinkText
            // A new listener is set on each bind, so a reused holder's click goes to the current
            // item.
            itemHolder.clickTv.setOnClickListener(ForumClickDispatcher3(cardItem, 3))
        }
    }

    class ItemHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * The !! throws at holder creation if the inflated layout lacks this id.
         */
        val tip: TextView = itemView.findViewById<TextView>(R.id.card_people_msg_tip)!!
        val clickTv: TextView = itemView.findViewById<TextView>(R.id.card_people_msg_click_tv)!!
        val tipsLayout: View = itemView.findViewById<View>(R.id.card_people_msg_tips_layout)!!
    }
}
