/*
 * Binds a single-image banner floor. The image's aspect ratio comes from bannerSize, and the image
 * of the first item is loaded. A ServiceCenterBannerClickListener is attached that holds the
 * holder, that item and the floor bean. reportBannerClick opens the item's link and then reports a
 * click event. CREATOR registers the holder with its layout and bean class.
 */
package com.vivo.space.shop.classify.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder
import com.vivo.space.shop.R
import com.vivo.space.shop.classify.uibean.ShopBannerDataBean
import com.vivo.space.shop.classify.uibean.ShopBannerUIBean
import com.vivo.space.shop.databinding.VivoshopClassifyBannerFloorBinding
import com.vivo.space.utils.CommonStartHelper
import app.centerpage.ServiceCenterBannerClickListener
import app.stats.VivoDataReportUtils
import app.image3.NetImageLoader
import bridge.BridgeCenter
import java.util.HashMap

/**
 * Banner楼层 - 单图
 */
class ShopBannerViewHolder(itemView: View) : ShopBaseViewHolder<ShopBannerUIBean>(itemView) {

    private val binding = VivoshopClassifyBannerFloorBinding.bind(itemView)

    override fun bindItem(data: ShopBannerUIBean) {
        val lp = binding.normalBanner.layoutParams as ConstraintLayout.LayoutParams?
        if (lp != null) {
            // bannerSize "750*300" becomes the ratio "750:300". A value without "*", or one
            // splitting into more than two parts such as "1*2*3", leaves the current ratio
            // unchanged.
            var dimensionRatio = ""
            if (!data.bannerSize.isNullOrEmpty() && data.bannerSize.contains("*")) {
                val list = data.bannerSize.split("*")
                if (list.size == 2) {
                    dimensionRatio = list[0] + ":" + list[1]
                }
            }
            if (dimensionRatio.isNotEmpty()) {
                lp.dimensionRatio = dimensionRatio
            }
        }
        binding.normalBanner.layoutParams = lp

        // Only the first item is shown. With no items, the image and click listener keep whatever
        // an earlier bind set on this recycled view.
        val bannerData = if(data.items != null && data.items.isNotEmpty()) data.items[0] else null

        bannerData?.let {
            NetImageLoader.display(context,binding.normalBanner,it.image)

            binding.root.setOnClickListener(ServiceCenterBannerClickListener(this,1,bannerData,data))
        }
    }

    companion object{

        @JvmStatic
        fun reportBannerClick(holder:ShopBannerViewHolder,dataBean:ShopBannerDataBean,data: ShopBannerUIBean){
            BridgeCenter.getBridge()
            // Navigation starts before the event is reported. A null link is passed through as is.
            CommonStartHelper.startByForwardType(
                holder.context,
                dataBean.link,
                null
            )
            // The click event sends the banner's moduleId as banner_id, the link as url and
            // bannerSize as size. title is always empty.
            val dataMap = HashMap<String, String>()
            dataMap["tab_name"] = data.currentTabName ?: ""
            dataMap["banner_id"] = data.moduleId ?: ""
            dataMap["url"] = dataBean.link ?: ""
            dataMap["title"] = ""
            dataMap["size"] = data.bannerSize ?: ""
            VivoDataReportUtils.reportTraceImmediateEvent(
                1,
                "022|004|01|077",
                dataMap
            )
        }

        /**
         * Factory that pairs this holder with its layout and ShopBannerUIBean.
         */
        val CREATOR =
            SmartRecyclerViewBaseViewHolder.DefaultFactory(
                ShopBannerViewHolder::class.java,
                R.layout.vivoshop_classify_banner_floor,
                ShopBannerUIBean::class.java
            )
    }
}
