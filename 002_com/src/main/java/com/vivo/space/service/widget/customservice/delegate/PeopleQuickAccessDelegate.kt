/*
 * Builds the people quick-access row: it inflates the layout, then on each bind sets the text
 * view's click handling from the data item and sends an exposure report. The listener and title
 * color depend on the item's type. The item's exposure flag is state kept on the data item, so the
 * report is not sent again when the row is rebound or recycled.
 */
package com.vivo.space.service.widget.customservice.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.service.R
import com.vivo.space.service.aftersale.CtsClickListener
import com.vivo.space.service.jsonparser.customservice.CtsDataItem
import com.vivo.space.service.jsonparser.customservice.PeopleQucikAccessItem
import com.vivo.space.service.utils.CtsSkinStyleUtil
import com.vivo.space.service.widget.customservice.CtsViewHolder
import app.exposure.ServiceReporter

class PeopleQuickAccessDelegate : CtsBaseDelegate() {

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_people_quick_access, viewGroup, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, dataItem: CtsDataItem) {
        val viewHolder1: ViewHolder = viewHolder as ViewHolder
        val dataItem1: CtsDataItem = dataItem as CtsDataItem
        // The text view is looked up on every bind because the holder keeps no view references.
        // The cast to a non-null SpaceTextView throws if the view is missing.
        val quickAccessTextView: SpaceTextView? = viewHolder1.itemView.findViewById<View>(R.id.tv) as SpaceTextView
        // The listener and title color are applied only to a PeopleQucikAccessItem that has a
        // listener; other items have the view's earlier listener cleared.
        if (dataItem1 is PeopleQucikAccessItem && dataItem1.getItemClickListener != null) {
            // The listener gets the item itself and the constant 2, so clicks act on the data of
            // the current bind.
            quickAccessTextView?.setOnClickListener(CtsClickListener(dataItem1, 2))
            // The color is read from CtsSkinStyleUtil with the row's context on each bind, so a
            // recycled view gets it again.
            quickAccessTextView?.setTextColor(CtsSkinStyleUtil.getTitleColor(viewHolder1.itemView.context))
        } else {
            quickAccessTextView?.setOnClickListener(null)
        }

        // 首次展示时上报曝光
        if (!dataItem1.isExposured()) {
            // The flag is set before the report is sent, so the same item reports only once,
            // however often it is rebound.
            dataItem1.setIsExposured(true)
            ServiceReporter.getInstance()
            ServiceReporter.reportTriggerExpose("3", "1")
        }
    }

    /**
     * The holder adds nothing but a viewType constant of 0 on its companion.
     */
    class ViewHolder(view: View) : CtsViewHolder(view) {
        companion object {
            const val viewType = 0
        }
    }
}
