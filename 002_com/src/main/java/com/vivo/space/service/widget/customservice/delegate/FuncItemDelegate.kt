/*
 * Renders a function-entry row by inflating the func view layout and forwarding each bound item to
 * the FuncItemView inside it; no state is kept between binds.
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
import com.vivo.space.service.widget.customservice.FuncItemView


class FuncItemDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as FuncItemHolder
        val item = obj as CtsDataItem
        viewHolder.getContentView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val funcView = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_func_view, viewGroup, false)
        return FuncItemHolder(funcView)
    }

    class FuncItemHolder(view: View) : CtsViewHolder(view) {
        /**
         * Found once when the holder is created so each rebind reuses it; the assertion throws if
         * the layout has no such id.
         */
        private val contentView: FuncItemView = view.findViewById<FuncItemView>(R.id.func_item_view_layout)!!

        fun getContentView(): FuncItemView = contentView
    }
}
