/*
 * Binds list rows drawn by a CtsResolveItemView: onCreateViewHolder inflates space_resolve's
 * layout, space_service_resolve, into a ServiceResolveHolder, and onBindViewHolder hands each item
 * to that holder's view with the arguments 0 and true.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.service.R
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.widget.customservice.CtsResolveItemView
import com.vivo.space.service.widget.customservice.CtsViewHolder

class ServiceResolveDelegate : CtsBaseDelegate() {

    class ServiceResolveHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * The !! makes holder creation throw if the layout has no view with id space_resolve.
         */
        val resolveItemView: CtsResolveItemView = itemView.findViewById<CtsResolveItemView>(R.id.space_resolve)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // Throws ClassCastException unless the holder came from this delegate's
        // onCreateViewHolder.
        val serviceResolveHolder = holder as ServiceResolveHolder
        val ctsDataItem = data as CtsDataItem
        serviceResolveHolder.resolveItemView.bind(ctsDataItem, 0, true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
                LayoutInflater.from(context).inflate(R.layout.space_service_resolve, parent, false)
        return ServiceResolveHolder(view)
    }
}
