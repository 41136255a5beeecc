/*
 * Binds the get-info card: onCreateViewHolder inflates the layout into a CtsGetInfoViewHolder, and
 * onBindViewHolder hands the item to its GetInfoItemView.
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
import com.vivo.space.service.widget.customservice.GetInfoItemView

class CtsGetInfoDelegate : CtsBaseDelegate() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, item: CtsDataItem
    ) {
        // Throws ClassCastException if the holder came from another delegate.
        val viewHolder = holder as CtsGetInfoViewHolder
        val bean = item as CtsDataItem
        // The same fixed arguments, 0 and true, are passed on every bind.
        viewHolder.infoItemView.bind(bean, 0, true)
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return CtsGetInfoViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.space_service_custom_service_get_normal, parent, false
            )
        )
    }

    /**
     * The child view is found once with !!, so a layout without cts_get_info_item_view fails when
     * the holder is created.
     */
    class CtsGetInfoViewHolder(private val rootView: View) : CtsViewHolder(rootView) {
        val infoItemView // 获取资料
                : GetInfoItemView = rootView.findViewById<GetInfoItemView>(R.id.cts_get_info_item_view)!!
    }

}
