/*
 * Adapter delegate for the agent-service reminder item. onCreateViewHolder inflates the reminder
 * layout, and the holder finds its ServicePeopleRemindView once. onBindViewHolder forwards each
 * CtsDataItem to that view's bind with the fixed arguments 0 and true, so rendering lives in the
 * view.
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
import com.vivo.space.service.widget.customservice.ServicePeopleRemindView

/**
 * 人工服务提醒UI
 */
class ServicePeopleRemindDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return ServicePeopleRemindHolder(
            LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_people_remind, group, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        (holder as ServicePeopleRemindHolder).remindView!!.bind(data as CtsDataItem, 0, true)
    }

    /**
     * Null when the layout lacks space_people_remind, in which case the !! in onBindViewHolder
     * throws.
     */
    class ServicePeopleRemindHolder(view: View) : CtsViewHolder(view) {
        var remindView: ServicePeopleRemindView? = view.findViewById(R.id.space_people_remind)
    }
}
