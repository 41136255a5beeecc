/*
 * Renders one custom-service row by inflating the up/down info layout and passing each bound item
 * to the GetInfoUpDownItemView inside it; the delegate keeps no state of its own.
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
import com.vivo.space.service.widget.customservice.GetInfoUpDownItemView


class CtsGetInfoUpDownDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as CtsGetInfoUpDownViewHolder
        val item = obj as CtsDataItem
        // All drawing is left to the item view's bind, so the delegate sets nothing on the row
        // itself.
        viewHolder.getItemView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sItemView = LayoutInflater.from(context)
                .inflate(R.layout.space_service_custom_service_get_updown, viewGroup, false)
        return CtsGetInfoUpDownViewHolder(sItemView)
    }

    class CtsGetInfoUpDownViewHolder(private val rootView: View) : CtsViewHolder(rootView) {
        /**
         * Found once when the holder is built, so rebinding a recycled row skips the lookup; the
         * non-null assertion throws if the layout lacks this id.
         */
        private val itemView: GetInfoUpDownItemView = rootView.findViewById<GetInfoUpDownItemView>(R.id.get_info_up_down_item_view)!!

        fun getItemView(): GetInfoUpDownItemView = itemView
    }
}
