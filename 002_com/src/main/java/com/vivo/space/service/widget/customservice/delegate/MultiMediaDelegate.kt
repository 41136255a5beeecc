/*
 * Inflates the multimedia card layout for a customer-service list row and hands each bound data
 * item to the MultiMediaItemView inside it. onBindViewHolder expects the MultiMediaHolder that
 * onCreateViewHolder made. The holder finds the view once, so each rebind of a recycled row reuses
 * it.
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
import com.vivo.space.service.widget.customservice.MultiMediaItemView

/**
 * @Description: 多媒体显示组件.
 */
class MultiMediaDelegate : CtsBaseDelegate() {

    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Passing attachToRoot false applies the parent's layout params but leaves attaching the
        // row to the RecyclerView.
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.space_service_custom_service_multimedia, viewGroup, false)
        return MultiMediaHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, dataItem: CtsDataItem) {
        // The cast throws if this delegate is handed a holder made by another delegate.
        val multiMediaHolder: MultiMediaHolder = holder as MultiMediaHolder
        val cardItem: CtsDataItem = dataItem as CtsDataItem
        // Rendering is left to the item view, with the same fixed arguments 0 and true for every
        // item.
        multiMediaHolder.getMultiMediaItemView().bind(cardItem, 0, true)
    }

    class MultiMediaHolder(multiMediaView: View) : CtsViewHolder(multiMediaView) {

        /**
         * The non-null assertion makes holder creation fail at once if the layout has no
         * space_multi_media view.
         */
        private var multiMediaItemView: MultiMediaItemView =
            multiMediaView.findViewById<MultiMediaItemView>(R.id.space_multi_media)!!

        fun getMultiMediaItemView(): MultiMediaItemView {
            return multiMediaItemView
        }
    }
}
