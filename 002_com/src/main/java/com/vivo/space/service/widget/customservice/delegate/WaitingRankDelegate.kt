/*
 * Pairs the space_service_custom_service_waiting_new layout with a WaitingRankHolder:
 * onCreateViewHolder inflates it without attaching to parent, and onBindViewHolder gives each
 * item, plus 0 and true, to the holder's ServiceWaitingRankItemView.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsViewHolder
import com.vivo.space.service.widget.customservice.ServiceWaitingRankItemView

class WaitingRankDelegate : CtsBaseDelegate() {

    class WaitingRankHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * The view with id waiting_rank_layout is fetched once per holder; the !! throws at
         * creation if it is missing.
         */
        val waitingRankItemView: ServiceWaitingRankItemView = itemView.findViewById<ServiceWaitingRankItemView>(R.id.waiting_rank_layout)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // A holder from another delegate makes this cast throw ClassCastException.
        val rankHolder = holder as WaitingRankHolder
        val ctsDataItem = data as CtsDataItem
        rankHolder.waitingRankItemView.bind(ctsDataItem, 0, true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_service_waiting_new,
            parent,
            false
        )
        return WaitingRankHolder(view)
    }
}
