/*
 * Inflates the quick-access card layout for a customer-service list row and passes each bound data
 * item to the QuickAccessItemView it holds. onBindViewHolder expects the QuickAccessViewHolder
 * that onCreateViewHolder made. The holder finds the item view once at construction, so binding
 * only forwards data.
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
import com.vivo.space.service.widget.customservice.QuickAccessItemView

class QuickAccessDelegate : CtsBaseDelegate() {

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // With attachToRoot false the parent's layout params apply, and the RecyclerView still
        // attaches the row itself.
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_quick_access, viewGroup, false)
        return QuickAccessViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: CtsDataItem) {
        // The cast throws if this delegate is given a holder it did not create.
        val quickAccessViewHolder: QuickAccessViewHolder = holder as QuickAccessViewHolder
        val fixQuickAccessItem: CtsDataItem = dataItem as CtsDataItem
        // The item view does all the rendering, with the fixed arguments 0 and true.
        quickAccessViewHolder.getQuickAccessItemView().bind(fixQuickAccessItem, 0, true)
    }

    class QuickAccessViewHolder(quickAccessView: View) : CtsViewHolder(quickAccessView) {
        /**
         * The non-null assertion fails holder creation at once if the layout has no view with id
         * layout.
         */
        private val quickAccessItemView: QuickAccessItemView =
            quickAccessView.findViewById<QuickAccessItemView>(R.id.layout)!!

        fun getQuickAccessItemView(): QuickAccessItemView {
            return quickAccessItemView
        }
    }
}
