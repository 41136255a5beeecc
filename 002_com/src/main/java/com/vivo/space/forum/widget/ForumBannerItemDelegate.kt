/*
 * Binds each banner image of a zone detail banner list. GIF URLs load through the forum GIF loader
 * with request options sized to the banner, and other URLs load through the network image loader.
 * Each image then gets a click handler tied to its banner and the shared holder, plus touch
 * feedback.
 */
package com.vivo.space.forum.widget

import ui.scroll.BaseListAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.fragment.ForumClickHandler
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.utils.ForumScreenHelper
import app.anim.TouchFeedbackUtils
import app.gif.GifUtils
import app.image.ForumImageLoader
import app.image3.NetImageLoader

/**
 * Adapter for banner rows. Every row shares the holder, bannerWidth and bannerHeight passed in
 * here.
 */
class ForumBannerItemDelegate(private val holder: ForumNewZoneDetailBannerListViewHolder,
                              private val bannerWidth: Int,
                              private val bannerHeight: Int, list: List<ForumZoneDto.ForumBanner>, context: Context)
    : BaseListAdapter<ForumZoneDto.ForumBanner>(context, list) {

    override fun getLayoutId(): Int {
        return R.layout.space_forum_new_zone_detail_banner_list_itemview
    }

    override fun bindView(
        view: View,
        position: Int,
        bean: Any?
    ) {
        val banner = bean as ForumZoneDto.ForumBanner
        // The !! throws if the item layout has no view with the id image.
        val imageView = view.findViewById<ImageView>(R.id.image)!!
        // Only the GIF path passes bannerWidth and bannerHeight as request sizes. The network
        // loader call gets no size.
        if (GifUtils.isGifUri(banner.bannerImage)) {
            ForumImageLoader.getInstance().displayGif(
                holder.context,
                banner.bannerImage,
                imageView,
                ForumScreenHelper.getImageRequestOptions(
                    bannerWidth,
                    bannerHeight,
                    false,
                    false
                )
            )
        } else {
            NetImageLoader.display(imageView.context, imageView, banner.bannerImage)
        }
        // The listener is set on every bind, so a recycled row's click always refers to the banner
        // it currently shows.
        imageView.setOnClickListener(ForumClickHandler(1, banner, holder))
        TouchFeedbackUtils.attachTouchFeedbackDefault(
            0f,
            arrayOf<View>(imageView),
            15
        )
    }
}
