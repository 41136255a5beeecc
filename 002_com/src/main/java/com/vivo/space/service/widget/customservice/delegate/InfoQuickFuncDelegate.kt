/*
 * Renders a tip row by inflating the tip view layout and forwarding each bound item to the
 * TipInfoItemView inside it; the delegate keeps nothing between binds.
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
import com.vivo.space.service.widget.customservice.TipInfoItemView


class InfoQuickFuncDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as InfoQuickFuncHolder
        val item = obj as CtsDataItem
        viewHolder.getContentView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sTipView = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_tip_view, viewGroup, false)
        return InfoQuickFuncHolder(sTipView)
    }

    class InfoQuickFuncHolder(view: View) : CtsViewHolder(view) {
        /**
         * Found once at construction so every rebind reuses it; the assertion throws if the layout
         * has no such id.
         */
        private var contentView: TipInfoItemView = view.findViewById<TipInfoItemView>(R.id.tip_info_layout)!!

        fun getContentView(): TipInfoItemView = contentView
    }
}
