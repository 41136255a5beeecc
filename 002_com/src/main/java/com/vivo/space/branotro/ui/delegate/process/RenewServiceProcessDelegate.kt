/*
 * Renders the value renew service process card in a MultiType RecyclerView. It follows the same
 * create-then-bind pattern as the new renew card but has no nearby-store entry. onCreateViewHolder
 * stores the context, and onBindViewHolder uses it to load two night or day images and a card
 * background. Images load through the ImageLoadManager singleton with ComponentGlideOption's
 * preload options, and isBuy toggles the title row.
 */
package com.vivo.space.branotro.ui.delegate.process

import com.vivo.space.lib.utils.LibExtendHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.component.imageloader.ComponentGlideOption
import com.vivo.space.branotro.R
import com.vivo.space.lib.R as LibR
import imageloader.ImageLoader as ImageLoadManager
import protect.ProtectServiceProcessData
import app.dimen.ResourceUtils

class RenewServiceProcessDelegate : ItemViewDelegate<ProtectServiceProcessData, RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and shared by every bind. While it is null, only the title
     * visibility is updated.
     */
    private var context: Context? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ProtectServiceProcessData) {
        val viewHolder = holder as ViewHolder
        val data = item
        context?.let {
            // The theme is re-checked on each bind, so images and backgrounds follow the current
            // night-mode state of the stored context.
            if (LibExtendHelper.isContextNightMode(it)) {
                ImageLoadManager.getInstance().loadImage(it, "https://cdn.example/client/file/get/ew_value_renew_official_dark",
                    viewHolder.pic1, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS)
                ImageLoadManager.getInstance().loadImage(it, "https://cdn.example/client/file/get/ew_value_renew_store_dark",
                    viewHolder.pic2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS)
                viewHolder.productProcessLayout.background = ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_1e1e1e_12_bg)
            } else {
                ImageLoadManager.getInstance().loadImage(it, "https://cdn.example/client/file/get/ew_value_renew_official", viewHolder.pic1, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS)
                ImageLoadManager.getInstance().loadImage(it, "https://cdn.example/client/file/get/ew_value_renew_store", viewHolder.pic2, ComponentGlideOption.OPTION.COMPONENT_PRELOAD_IMAGE_OPTIONS)
                viewHolder.productProcessLayout.background =
                    ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_grey_bg)
            }
        }
        // isBuy true shows the title. False uses GONE, so the row takes no space in the card.
        if (data.isBuy) {
            viewHolder.textTitle.visibility = View.VISIBLE
        } else {
            viewHolder.textTitle.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        this.context = context
        val view = LayoutInflater.from(context).inflate(R.layout.space_branotro_renew_service_process, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are resolved once per holder. The layout must contain all four ids, or the non-null
     * property assignments throw when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textTitle : LinearLayout = view.findViewById(R.id.text_title)
        val pic1: ImageView = view.findViewById(R.id.service_process_pic1)
        val pic2: ImageView = view.findViewById(R.id.service_process_pic2)
        val productProcessLayout: LinearLayout = view.findViewById(R.id.product_process_layout)
    }
}
