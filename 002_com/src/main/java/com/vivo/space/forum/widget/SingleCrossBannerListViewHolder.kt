/*
 * Sizes the banner in a cross-section banner list row, then hands binding to
 * CrossBannerListViewHolder, and supplies the factory that inflates the row layout. onBind
 * compares the card width with a dp80 height and picks one of two heights. A card whose ratio is
 * at least 4.1 gets a fixed dp80-high banner. A narrower card gets a shorter banner kept at a 4.1
 * width-to-height ratio. The parent bind runs last.
 */
package com.vivo.space.forum.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.FragmentSupplierOne
import com.vivo.space.lib.R as LibR

/**
 * 跨板块Banner ViewHolder
 */
class SingleCrossBannerListViewHolder(
    canReportBanner: Function0<Boolean>,
    itemView: View
) : CrossBannerListViewHolder(canReportBanner, false, itemView) {

    override fun onBind(position: Int, any: Any?) {
        val screenRealWidth = ScreenSizeUtil.getRealScreenWidth(context)
        val cardWidth: Int =
            screenRealWidth - ResourceUtils.getDimensionPixelSize(LibR.dimen.dp32, context)
        // The ratio is computed as a float. For example, a 1000px card with dp80 at
        // 240px gives 4.17, which is not below 4.1 and keeps the fixed-height layout.
        val aspectRatio = cardWidth.toFloat() / ResourceUtils.getDimensionPixelSize(LibR.dimen.dp80, context)
        //间隔版
        val isSpaceItem = aspectRatio < 4.1f
        val bannerWidth: Int =
            ScreenSizeUtil.getRealScreenWidth(context) - ResourceUtils.getDimensionPixelSize(
                LibR.dimen.dp32,
                context
            )
        // This height is used only in the spaced branch. For a 900px width with dp80 at 240px, the
        // ratio is 3.75, so the height becomes 900 / 4.1 = 219.5, truncated to 219px, which is
        // below the 240px of the other branch.
        val bannerHeight: Int = (bannerWidth / 4.1f).toInt()
        if (isSpaceItem) {
            val layoutParams = banner.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = bannerHeight
            banner.layoutParams = layoutParams
        } else {
            val layoutParams = banner.layoutParams
            layoutParams.width = bannerWidth
            layoutParams.height = ResourceUtils.getDimensionPixelSize(LibR.dimen.dp80, context)
            banner.layoutParams = layoutParams
        }
        super.onBind(position, any)
    }

    /**
     * Builds rows for the list variant; the FragmentSupplierOne it holds is passed as the holder's
     * canReportBanner function.
     */
    class SingleCrossBannerListCreator(private val canReportBannerProvider: FragmentSupplierOne) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): SmartRecyclerViewBaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.space_forum_home_page_single_banner_list,
                    parent,
                    false
                )
            return SingleCrossBannerListViewHolder(canReportBannerProvider, view)
        }

        /**
         * Ties this factory to CrossBannerUiBean items.
         */
        override fun getPayloadClass(): Class<*> {
            return CrossBannerListViewHolder.CrossBannerUiBean::class.java
        }
    }
}
