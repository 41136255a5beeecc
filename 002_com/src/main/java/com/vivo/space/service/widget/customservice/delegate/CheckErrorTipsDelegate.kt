/*
 * Shows a check-error tips row in the custom-service list: onCreateViewHolder inflates the
 * check-error layout into a ViewHolder that finds its ServicePeopleConnectCheckErrorView once, and
 * onBindViewHolder passes each CtsDataItem straight to that view's bind.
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
import com.vivo.space.service.widget.customservice.ServicePeopleConnectCheckErrorView

class CheckErrorTipsDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself,
        // while passing parent still lets the layout's own layout params apply.
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.space_service_custom_service_people_connect_check_error,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CtsDataItem
    ) {
        val viewHolder = holder as CheckErrorTipsDelegate.ViewHolder
        val ctsDataItem = item as CtsDataItem
        // The holder cast relies on this delegate only receiving holders it created, and the 0 and
        // true arguments are the same for every item.
        viewHolder.checkErrorView.bind(ctsDataItem, 0, true)
    }

    class ViewHolder constructor(v: View) :
        CtsViewHolder(v) {
        /**
         * Looked up once per holder so binding does no view search, and the !! makes a layout
         * without this id fail when the holder is made rather than at bind time.
         */
        val checkErrorView: ServicePeopleConnectCheckErrorView =
            v.findViewById<ServicePeopleConnectCheckErrorView>(R.id.service_people_connect_check_error_view)!!
    }
}
