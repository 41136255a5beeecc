/*
 * Adapter delegate for picture messages in the customer-service list. onCreateViewHolder inflates
 * the picture layout, and the holder resolves its ServicePictureItemView once at construction.
 * Each bind forwards the CtsDataItem to that view's bind with the fixed arguments 0 and true, so
 * all picture display logic lives in the view.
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
import com.vivo.space.service.widget.customservice.ServicePictureItemView

class ServicePictureDelegate : CtsBaseDelegate() {
    override fun onCreateViewHolder(context: Context, group: ViewGroup): RecyclerView.ViewHolder {
        return ServicePictureHolder(
            LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_picture, group, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: CtsDataItem) {
        (holder as ServicePictureHolder).pictureView.bind(data as CtsDataItem, 0, true)
    }

    /**
     * pictureView is declared non-null, so the inflated layout must contain
     * service_picture_layout.
     */
    class ServicePictureHolder(view: View) : CtsViewHolder(view) {
        val pictureView: ServicePictureItemView

        init {
            pictureView = view.findViewById(R.id.service_picture_layout)
        }
    }
}
