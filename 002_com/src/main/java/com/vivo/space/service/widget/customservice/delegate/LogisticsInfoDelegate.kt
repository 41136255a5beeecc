/*
 * Renders a logistics row: onCreateViewHolder inflates the logistics layout, the holder finds the
 * LogisticsInfoItemView once, and onBindViewHolder passes each item straight to that view.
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
import com.vivo.space.service.widget.customservice.LogisticsInfoItemView


class LogisticsInfoDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as LogisticsInfoHolder
        val item = obj as CtsDataItem
        viewHolder.getContentView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sContentView = LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_service_logistics_view, viewGroup, false)
        return LogisticsInfoHolder(sContentView)
    }

    class LogisticsInfoHolder(view: View) : CtsViewHolder(view) {
        /**
         * Resolved once per holder so recycled rows skip the lookup; the non-null assertion throws
         * if the inflated layout has no such id.
         */
        private val contentView: LogisticsInfoItemView = view.findViewById<LogisticsInfoItemView>(R.id.logistics_info_item_layout)!!

        fun getContentView(): LogisticsInfoItemView = contentView
    }
}
