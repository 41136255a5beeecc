/*
 * Creates and binds notification rows: the holder built from space_service_custom_service_notify
 * keeps its SystemNotifyItemView, and each bind hands the item to that view together with 0 and
 * true.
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
import com.vivo.space.service.widget.customservice.SystemNotifyItemView

class SystemNotifyDelegate : CtsBaseDelegate() {

    class SystemNotifyHolder(itemView: View) : CtsViewHolder(itemView) {
        /**
         * Found once per holder rather than on each bind; !! throws during creation if
         * space_service_notify is absent.
         */
        val notifyItemView: SystemNotifyItemView = itemView.findViewById<SystemNotifyItemView>(R.id.space_service_notify)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        // Only holders from onCreateViewHolder here pass this cast.
        val notifyHolder = holder as SystemNotifyHolder
        val ctsDataItem = data as CtsDataItem
        notifyHolder.notifyItemView.bind(ctsDataItem, 0, true)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
                LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_notify, parent, false)
        return SystemNotifyHolder(view)
    }
}
