/*
 * Binds waiting rows: onCreateViewHolder inflates space_service_custom_service_waiting into a
 * ServiceWaitingHolder, and onBindViewHolder passes each item, with 0 and true, to that holder's
 * ServiceWaitingItemView.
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
import com.vivo.space.service.widget.customservice.ServiceWaitingItemView

class ServiceWaitingDelegate : CtsBaseDelegate() {

    class ServiceWaitingHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * Looked up once when the holder is built; the !! throws at that point if the layout lacks
         * space_service_waiting.
         */
        val waitingItemView: ServiceWaitingItemView = itemView.findViewById<ServiceWaitingItemView>(R.id.space_service_waiting)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // The cast fails for any holder not made by this delegate's onCreateViewHolder.
        val serviceHolder = holder as ServiceWaitingHolder
        val ctsDataItem = data as CtsDataItem
        serviceHolder.waitingItemView.bind(ctsDataItem, 0, true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.space_service_custom_service_waiting,
            parent,
            false
        )
        return ServiceWaitingHolder(view)
    }
}
