/*
 * Sizes the image of a single cross-section banner card, lets CrossBannerViewHolder bind the data,
 * and provides the factory for its layout. The banner width is the real screen width minus dp32.
 * onBind chooses the height from three cases. The spaced 4.1-ratio case is checked first, so the
 * screen type only matters for cards whose ratio is at least 4.1.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.lib.R as LibR

/**
 * 跨板块Banner
 */
class SingleCrossBannerViewHolder(itemView: View) : CrossBannerViewHolder(false, itemView) {

    override fun onBind(position: Int, any: Any?) {
        val screenRealWidth = ScreenSizeUtil.getRealScreenWidth(context)
        val cardWidth: Int =
            screenRealWidth - ResourceUtils.getDimensionPixelSize(LibR.dimen.dp32, context)
        // The ratio is computed as a float. For example, 1000px over 240px gives about 4.17,
        // which is not below 4.1 and does not select the spaced layout.
        val aspectRatio = cardWidth.toFloat() / ResourceUtils.getDimensionPixelSize(LibR.dimen.dp80, context)
        //间隔版
        val isSpaceItem = aspectRatio < 4.1f
        val bannerWidth: Int =
            ScreenSizeUtil.getRealScreenWidth(context) - ResourceUtils.getDimensionPixelSize(
                LibR.dimen.dp32,
                context
            )
        val bannerHeight: Int = (bannerWidth / 4.1f).toInt()
        // The screen type is read again on every bind, so a different type at the next bind
        // changes the chosen height.
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        if (isSpaceItem) {
            val layoutParams = imageView.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = bannerHeight
            imageView.layoutParams = layoutParams
        } else if (screenType == 3) {
            val layoutParams = imageView.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp170, context)
            imageView.layoutParams = layoutParams
        } else {
            val layoutParams = imageView.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp80, context)
            imageView.layoutParams = layoutParams
        }
        super.onBind(position, any)
    }

    class SingleCrossBannerCreator : SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.space_forum_main_tab_single_banner,
                    parent,
                    false
                )
            return SingleCrossBannerViewHolder(view)
        }

        /**
         * Matches this factory to CrossBannerItemBean data.
         */
        override fun getPayloadClass(): Class<*> {
            return CrossBannerViewHolder.CrossBannerItemBean::class.java
        }
    }
}
