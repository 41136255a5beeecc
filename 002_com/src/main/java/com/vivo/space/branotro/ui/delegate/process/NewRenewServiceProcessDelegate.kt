/*
 * Renders the renew service process card in a MultiType RecyclerView. onCreateViewHolder inflates
 * the layout and stores its context. onBindViewHolder later uses that context to choose the night
 * or day images and backgrounds and to attach the nearby-store click handler. The item itself only
 * decides whether the title row is shown. If no holder has been created yet, the context is null
 * and binding updates only the title.
 */
package com.vivo.space.branotro.ui.delegate.process

import com.vivo.space.lib.utils.LibExtendHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.utils.CommonStartHelper
import link.LinkUtils
import com.vivo.space.lib.R as LibR
import imageloader.ImageLoader
import protect.ProtectServiceProcessData
import app.dimen.ResourceUtils

/**
 * Binds a ProtectServiceProcessData as the renew process card with two images, a nearby-store entry and
 * an optional title.
 */
class NewRenewServiceProcessDelegate : ItemViewDelegate<ProtectServiceProcessData, RecyclerView.ViewHolder>() {
    /**
     * Taken from the most recent onCreateViewHolder call and shared by every holder this delegate
     * binds, so all of them use that one context.
     */
    private var context: Context? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProtectServiceProcessData) {
        val viewHolder = holder as ViewHolder
        val data = item
        // All theme-dependent work and the click handler are skipped while no context has been
        // captured.
        context?.let { context ->
            if (LibExtendHelper.isContextNightMode(context)) {
                ImageLoader.load(context, viewHolder.pic1, "https://cdn.example/client/file/get/ew_new_renew_official_dark")
                ImageLoader.load(context, viewHolder.pic2, "https://cdn.example/client/file/get/ew_new_renew_store_dark")

                viewHolder.storeNearby.background = ResourceUtils.getDrawable3(R.drawable.space_branotro_new_nearby_store_dark)
                viewHolder.productProcessLayout.background = ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_1e1e1e_12_bg)
            } else {
                ImageLoader.load(context, viewHolder.pic1, "https://cdn.example/client/file/get/ew_new_renew_official")
                ImageLoader.load(context, viewHolder.pic2, "https://cdn.example/client/file/get/ew_new_renew_store")

                viewHolder.storeNearby.background = ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_white_30_bg)
                viewHolder.productProcessLayout.background =
                    ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_grey_bg)
            }
            // Set on every bind with the current context, replacing any listener from an earlier
            // bind. The nearby-store entry opens the service-centre map.
            viewHolder.storeNearby.setOnClickListener {
                CommonStartHelper.startByUrl(context, LinkUtils.wrapLink("https://m.brand.example/service/map.html"))
            }
        }
        // When isBuy is false, GONE also removes the title's space from the card rather than just
        // hiding it.
        if (data.isBuy) {
            viewHolder.titleLayout.visibility = View.VISIBLE
        } else {
            viewHolder.titleLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        this.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_new_renew_service_process, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once, when the holder is created. A missing id makes findViewById
     * return null, which throws when it is assigned to these non-null properties.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleLayout: LinearLayout = view.findViewById(R.id.text_title)
        val pic1: ImageView = view.findViewById(R.id.service_process_pic1)
        val pic2: ImageView = view.findViewById(R.id.service_process_pic2)
        var storeNearby: ConstraintLayout = view.findViewById(R.id.store_nearby)
        val productProcessLayout: LinearLayout = view.findViewById(R.id.product_process_layout)
    }
}
