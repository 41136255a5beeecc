/*
 * Adapter delegate for the transfer-to-agent guide item. onCreateViewHolder inflates the guide
 * layout, and the holder finds its ServicePeopleGuideItemView once and keeps it private behind
 * getGuideView. Each bind passes the CtsDataItem to the view's bind with the fixed arguments 0 and
 * true, leaving all rendering to the view.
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
import com.vivo.space.service.widget.customservice.ServicePeopleGuideItemView

/**
 * 转人工服务引导UI
 */
class ServicePeopleGuideDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return ServicePeopleGuideHolder(
            LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_people_guide, group, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        (holder as ServicePeopleGuideHolder).getGuideView()!!.bind(data as CtsDataItem, 0, true)
    }

    /**
     * The layout must contain space_service_people_guide; otherwise getGuideView returns null and
     * the !! in onBindViewHolder throws.
     */
    class ServicePeopleGuideHolder(view: View) : CtsViewHolder(view) {
        private val guideView: ServicePeopleGuideItemView? = view.findViewById(R.id.space_service_people_guide)

        fun getGuideView(): ServicePeopleGuideItemView? {
            return guideView
        }
    }
}
