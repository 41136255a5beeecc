/*
 * Binds the nearby-store card. onCreateViewHolder inflates the layout and prepares its tab layout
 * with setDefaultSource. onBindViewHolder sets the card background for night or day mode. It then
 * passes the item's experience stores, service outlets and location state to the tab layout found
 * in that holder.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.lib.R.drawable
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.service.R
import com.vivo.space.service.widget.nearbystore.NearbyStoreTabLayout
import app.home.uibean.NearbyLoadingItem

/**
 * Bind styles the store layout and fills the tab layout of the holder being bound.
 */
class ServiceCenterStoreDelegate: ItemViewDelegate<NearbyLoadingItem, RecyclerView.ViewHolder>() {
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
    /**
     * Both fields are set in onCreateViewHolder and overwritten for each new holder, so they hold
     * the views of the most recently created one. Binding looks its views up in the holder
     * instead.
     */
    private var tabLayout: NearbyStoreTabLayout? = null
    private var storeLayout: SpaceRelativeLayout? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.space_service_nearby_layout, parent, false)
        tabLayout = itemView.findViewById<NearbyStoreTabLayout>(R.id.nearby_store_tab_layout)
        // setDefaultSource runs once per inflated view, before any data is bound to it.
        if (tabLayout != null) {
            tabLayout!!.setDefaultSource()
        }
        storeLayout = itemView.findViewById(R.id.nearby_store_ly)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: NearbyLoadingItem) {
        val mHolder = holder as ViewHolder
        val data = item as NearbyLoadingItem

        val isNight = LibExtendHelper.isContextNightMode(mHolder.itemView.context)

        mHolder.itemView.findViewById<SpaceRelativeLayout>(R.id.nearby_store_ly)?.run {
            // Night mode picks the dark card background drawable, otherwise the white one.
            if (isNight) {
                setBlurRadius(drawable.space_lib_card_1e1e1e_12_bg)
            } else {
                setBlurRadius(drawable.space_lib_card_white_12_bg)
            }
        }
        // The tab layout is taken from the holder being bound.
        mHolder.itemView.findViewById<NearbyStoreTabLayout>(R.id.nearby_store_tab_layout)
            .bindData(data.experienceStore, data.serviceOutlet, data.locationState, 1)
    }
}
