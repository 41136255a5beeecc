/*
 * Binds a vivo care+ service progress card. It loads two flow pictures and a card background
 * chosen by night mode, and makes two description tabs select each other exclusively.
 * onCreateViewHolder inflates the card and stores the Context, and onBindViewHolder reads it. The
 * pictures, background and tab handling therefore apply only after a holder has been created.
 */
package com.vivo.space.branotro.ui.delegate.process

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.vivo.space.branotro.R
import com.vivo.space.lib.utils.ThemeUtils
import com.vivo.space.lib.widget.torviria.SpaceTextView
import imageloader.ImageLoader
import protect.ProtectServiceProcessData
import app.dimen.ResourceUtils
import com.vivo.space.lib.R as LibR

/**
 * vivo care+ 服务进度
 */
class VivoCarePlusProcessDelegate : ItemViewDelegate<ProtectServiceProcessData, VivoCarePlusProcessDelegate.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and reused by every later bind.
     */
    private var mContext: Context? = null

    /**
     * All work happens inside mContext?.let, so with no Context the pictures, background and tab
     * listeners are skipped.
     */
    override fun onBindViewHolder(vh: ViewHolder, item: ProtectServiceProcessData) {
        mContext?.let {
            // Night mode picks the dark image URLs and the shared dark card drawable; day picks
            // the light URLs and the module's grey drawable.
            if (ThemeUtils.isNightMode(it)) {
                ImageLoader.loadImage(
                    it,
                    vh.servicePicTwo,
                    "https://cdn.brand.example/client/file/get/ew_new_vivo_care_plus_five_image_dark"
                )
                ImageLoader.loadImage(
                    it,
                    vh.servicePicOne,
                    "https://cdn.brand.example/client/file/get/ew_new_vivo_care_plus_four_image_dark"
                )
                vh.processLayout.setBackground(ResourceUtils.getDrawable3(LibR.drawable.space_lib_card_1e1e1e_12_bg))
            } else {
                ImageLoader.loadImage(
                    it,
                    vh.servicePicTwo,
                    "https://cdn.brand.example/client/file/get/ew_new_vivo_care_plus_five_image"
                )
                ImageLoader.loadImage(
                    it,
                    vh.servicePicOne,
                    "https://cdn.brand.example/client/file/get/ew_new_vivo_care_plus_four_image"
                )
                vh.processLayout.setBackground(ResourceUtils.getDrawable3(R.drawable.space_branotro_renew_grey_bg))
            }
            // The two tabs work as a pair: tapping one selects it and deselects the other. The
            // listeners are set again on every bind, and no initial selection is made here.
            vh.unlineDes.setOnClickListener {
                vh.unlineDes.isSelected = true
                vh.officialDes.isSelected = false
            }
            vh.officialDes.setOnClickListener {
                vh.officialDes.isSelected = true
                vh.unlineDes.isSelected = false
            }
        }
    }

    /**
     * The view is inflated without attaching it to parent, because RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        mContext = context
        val view = LayoutInflater.from(context).inflate(
            R.layout.space_branotro_vivo_care_plus_service_process,
            parent,
            false
        )
        return ViewHolder(view)
    }

    /**
     * viewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val servicePicOne: ImageView = itemView.findViewById(R.id.service_process_pic1)
        val servicePicTwo: ImageView = itemView.findViewById(R.id.service_process_pic2)
        val unlineDes: SpaceTextView = itemView.findViewById(R.id.unline_des)
        val officialDes: SpaceTextView = itemView.findViewById(R.id.official_des)
        val processLayout: LinearLayout = itemView.findViewById(R.id.product_process_layout)
    }
}
