package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.vivo.space.R
import com.vivo.space.lib.utils.TalkBackUtils
import com.vivo.space.ui.vpick.dataparser.VPickBannerUIBean
import com.vivo.space.ui.vpick.dataparser.VPickMixItem
import com.vivo.space.utils.JumpRouter
import ui.scroll.BaseListAdapter
import imageloader.ImageLoader as ForumImageLoader
import link.LinkUtils as JumpLinkUtils

/**
 * Page adapter of the V-pick banner row: shows each banner's picture and, on a tap, reports the
 * click through the row's holder and opens the banner's link.
 */
class ButtonHelperBase(
    banners: List<VPickBannerUIBean.BannerItem>,
    private val context: Context,
    private val holder: VPickBannerDelegate.ViewHolder,
    private val item: VPickMixItem
) : BaseListAdapter<VPickBannerUIBean.BannerItem>(context, banners) {

    override fun getLayoutId(): Int = R.layout.space_rec_recommend_top_banner_item

    override fun bindView(view: View, position: Int, data: Any) {
        val banner = data as VPickBannerUIBean.BannerItem
        val image = view.findViewById<ImageView>(R.id.banner_pic)
        ForumImageLoader.getInstance().loadImage(context, banner.bannerPicUrl, image)
        if (TalkBackUtils.isTalkBackEnabled() && !banner.bannerName.isNullOrEmpty()) {
            tagMap[position] = banner.bannerName
        }
        view.setOnClickListener {
            holder.currentItem = banner
            holder.bannerPosition = position
            // The scroll-flagged report carries the click event id, as the live card's click does.
            holder.reportExposure(item, holder.layoutPosition, true)
            if (banner.jumpType == 1) {
                JumpRouter.openByType(context, 1, JumpLinkUtils.buildJumpUrl(context, banner.jumpUrl))
            } else {
                JumpRouter.openByType(context, banner.jumpType, banner.jumpUrl)
            }
        }
    }
}
