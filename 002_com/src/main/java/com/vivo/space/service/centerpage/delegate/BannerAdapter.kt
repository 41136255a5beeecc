/*
 * Binds one service-rights banner per page of a BaseListAdapter. The image is the day or night
 * one, picked from the current configuration. The banner's title goes into the adapter's tagMap
 * under its position. The click listener carries the position, kind 0, the banner and the rights
 * delegate's holder.
 */
package com.vivo.space.service.centerpage.delegate

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.centerpage.ServiceBannerClickListener
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.service.R
import com.vivo.space.service.centerpage.center.Banner
import com.vivo.space.service.utils.ServiceImageUtils
import ui.scroll.BaseListAdapter

/**
 * Pages of the service-rights banner: each banner's day or night image; a tap opens the banner
 * through ServiceBannerClickListener (kind 0) with its index.
 */
class BannerAdapter(
    list: List<Banner>,
    private val holder: ServiceCenterRightsDelegate.ViewHolder,
    private val context: Context
) : BaseListAdapter<Banner>(context, list) {

    override fun getLayoutId(): Int = R.layout.space_service_center_banner_item

    override fun bindView(view: View, position: Int, item: Any?) {
        val banner = item as? Banner ?: return
        // A non-Banner item, or a view with no iv_banner child that is not itself an ImageView,
        // leaves the page unbound.
        val imageView = view.findViewById<ImageView>(R.id.iv_banner) ?: (view as? ImageView) ?: return
        val night = LibExtendHelper.updateNightMode(context.resources.configuration)
        // Night mode uses darkImageUrl only when it is non-empty; otherwise imageUrl is loaded.
        val url = if (night && !banner.darkImageUrl.isNullOrEmpty()) banner.darkImageUrl else banner.imageUrl
        ServiceImageUtils.loadImageWithPlaceholder(context, imageView, url)
        imageView.contentDescription = banner.title
        // A null title is stored as an empty string, so each bound position has an entry.
        tagMap[position] = banner.title ?: ""
        view.setOnClickListener(ServiceBannerClickListener(position, 0, banner, holder))
    }
}
