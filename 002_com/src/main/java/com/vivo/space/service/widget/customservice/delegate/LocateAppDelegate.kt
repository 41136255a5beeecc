/*
 * Renders a locate-app row by inflating its layout and forwarding each bound item to the
 * LocateAppItemView inside it; no state is kept between binds.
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
import com.vivo.space.service.widget.customservice.LocateAppItemView


class LocateAppDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, obj: CtsDataItem) {
        // A holder of any other class fails this cast with ClassCastException.
        val viewHolder = holder as ViewHolder
        val item = obj as CtsDataItem
        viewHolder.getContentView().bind(item, 0, true)
    }

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val sItemView = LayoutInflater.from(context).inflate(R.layout.space_service_locate_app, viewGroup, false)
        return ViewHolder(sItemView)
    }

    class ViewHolder(view: View) : CtsViewHolder(view) {
        /**
         * Found once when the holder is created so each rebind reuses it; the assertion throws if
         * the layout lacks this id.
         */
        private val contentView: LocateAppItemView = view.findViewById<LocateAppItemView>(R.id.locate_app_item_view)!!

        fun getContentView(): LocateAppItemView = contentView
    }
}
