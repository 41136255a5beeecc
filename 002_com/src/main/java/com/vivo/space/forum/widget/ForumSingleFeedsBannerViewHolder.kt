/*
 * Binds one banner image in the forum feed from a CrossBannerUIBean. It sizes the image by screen
 * type, loads it either as an animated GIF or as a still image with placeholders, and attaches a
 * click listener built from the bean. The nested factory inflates the layout and names the payload
 * class. CrossBannerUIBean bundles the tab, position and banner info that the holder and the click
 * listener read.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.request.RequestOptions
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.component.widget.roundview.RadiusImageView
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.BannerClickListener
import com.vivo.space.forum.activity.fragment.TabInfo
import com.vivo.space.forum.entity.ForumMainPageThreadList
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.lib.R.dimen
import com.vivo.space.lib.R.drawable
import imageloader.ImageLoader
import app.gif.GifUtils
import resource.ResourceHelper

class ForumSingleFeedsBannerViewHolder(
    itemView: View
) : SmartRecyclerViewBaseViewHolder(itemView) {
    private val image = itemView.findViewById<RadiusImageView>(R.id.iv)!!
    override fun onBind(position: Int, t: Any?) {
        // Unchecked cast: a null payload or any other type throws here.
        val bannerUiBean = t as CrossBannerUIBean
        // The large-screen type gets the dp131 height; every other type gets dp80.
        image.layoutParams.height = when (ForumScreenHelper.getCurrentScreenType(context)) {
            ForumScreenHelper.ScreenType.L_SCREEN -> {ResourceHelper.getDimensionPixelSize(dimen.dp131, getContext())}
            else -> {ResourceHelper.getDimensionPixelSize(dimen.dp80, getContext())}
        }
        // GIF URLs load in GIF mode (the view redraws the animation) with the shared load options.
        // All others get the placeholder and error drawable and a fixed override size.
        if (GifUtils.isGifUri(bannerUiBean.getBannerInfo().getImageUrl())) {
            image.setGifMode(true)
            ImageLoader.getInstance().loadImage(
                getContext(),
                bannerUiBean.getBannerInfo().getImageUrl(),
                image,
                ForumScreenHelper.getImageRequestOptions(0, 0, false, false)
            )
        } else {
            image.setGifMode(false)
            ImageLoader.getInstance().loadImageWithRequestOptions(
                getContext(),
                bannerUiBean.getBannerInfo().getImageUrl(),
                image,
                RequestOptions().placeholder(drawable.space_lib_image_common_holder_image_second)
                    .error(drawable.space_lib_image_common_holder_image_second)
                    .override(1824,360)
            )
        }
        // The listener is replaced on each bind, so on a recycled holder clicks act on the bean of
        // the latest bind.
        image.setOnClickListener(
            BannerClickListener(
                3,
                bannerUiBean,
                this
            )
        )

    }

    companion object {
        const val VIEW_TYPE = 0
    }

    class ForumSingleFeedsBannerViewHolderFactory : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(
            viewGroup: ViewGroup
        ): SmartRecyclerViewBaseViewHolder {
            // Inflated with attach set to false, since the RecyclerView adds the view itself.
            return ForumSingleFeedsBannerViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.space_forum_main_tab_single_banner,
                    viewGroup,
                    false
                )
            )
        }

        /**
         * Names CrossBannerUIBean as this holder's payload, matching the cast in onBind.
         */
        override fun getPayloadClass(): Class<*> {
            return CrossBannerUIBean::class.java
        }

    }

    /**
     * The fields are private and read through the getters. As a data class, equality and hash
     * cover all three fields, so two beans with the same tab, position and banner info are equal.
     */
    data class CrossBannerUIBean(
        private val tabInfo: TabInfo,
        private val position: Int,
        private val bannerInfoDtoBean: ForumMainPageThreadList.DataBean.CrossDtosBean.BannerInfoDtoBean
    ) {
        fun getBannerInfo(): ForumMainPageThreadList.DataBean.CrossDtosBean.BannerInfoDtoBean = bannerInfoDtoBean

        fun getPosition(): Int = position

        fun getTabInfo(): TabInfo = tabInfo
    }
}
