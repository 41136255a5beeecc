/*
 * Renders a send-info row: the holder finds a SendInfoItemView in the inflated layout once, and
 * each bind passes the item to its bindWithText with null as the last argument.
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
import com.vivo.space.service.widget.customservice.SendInfoItemView


class CtsSendInfoDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as SendInfoViewHolder
        val item = obj as CtsDataItem
        viewHolder.getItemView().bindWithText(item, 0, true, null)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sItemView = LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_service_send_info, viewGroup, false)
        return SendInfoViewHolder(sItemView)
    }

    class SendInfoViewHolder(private val rootView: View) : CtsViewHolder(rootView) {
        /**
         * Looked up once at construction so recycled rows reuse it; the non-null assertion throws
         * if the layout lacks this id.
         */
        private val itemView: SendInfoItemView = rootView.findViewById<SendInfoItemView>(R.id.send_info_item_view)!!

        fun getItemView(): SendInfoItemView = itemView
    }
}
