package com.vivo.space.live.controller

import android.content.Context
import android.view.View
import androidx.core.view.updateLayoutParams
import com.vivo.space.live.R
import com.vivo.space.live.view.LiveInputView
import com.vivo.space.live.view.LiveShopAndLikeLayout
import app.stats.VivoDataReportUtils as DataReportUtils
import app.dimen.ResourceUtils

/**
 * @description 直播间购物车、点赞布局控制
 */
class LiveShopController(private val context: Context) {

    private var shopLayout: LiveShopAndLikeLayout? = null

    private var inputView: LiveInputView? = null

    fun setInputView(inputView: LiveInputView) {
        this.inputView = inputView
    }

    fun setShopLayout(shopLayout: LiveShopAndLikeLayout) {
        this.shopLayout = shopLayout
    }

    /**
     * When inputStatus is true, the shop and like UI is hidden and the input is shown. When false,
     * the saved banner is restored, and commodityStatus is only read in that branch.
     */
    fun updateLayout(inputStatus: Boolean, commodityStatus: Boolean) {
        if (inputStatus) {
            shopLayout?.bannerView?.visibility = View.GONE
            shopLayout?.likeCountView?.visibility = View.GONE
            shopLayout?.likeIcon?.visibility = View.GONE
            shopLayout?.divider?.visibility = View.GONE
            inputView?.visibility = View.VISIBLE

            //还原banner样式
            shopLayout?.bannerType =
                when {
                    // This must run before livingItemLayout and avatarImage are hidden below.
                    // Otherwise the saved type would always be Gone, and nothing could be restored
                    // later.
                    shopLayout?.livingItemLayout?.visibility == View.VISIBLE -> {
                        LiveShopAndLikeLayout.BannerType.Goods
                    }

                    shopLayout?.avatarImage?.visibility == View.VISIBLE -> {
                        LiveShopAndLikeLayout.BannerType.Banner
                    }

                    else -> {
                        LiveShopAndLikeLayout.BannerType.Gone
                    }
                }

            shopLayout?.containerLayout?.visibility = View.GONE
            // A zero width keeps the hidden divider from taking any space.
            shopLayout?.divider?.updateLayoutParams {
                width = 0
            }
            shopLayout?.shopTitleView?.visibility = View.GONE
            shopLayout?.livingItemLayout?.visibility = View.GONE
            shopLayout?.avatarImage?.visibility = View.GONE
            shopLayout?.bannerIcon?.visibility = View.GONE
        } else {
            shopLayout?.bannerView?.visibility = View.VISIBLE
            shopLayout?.likeCountView?.visibility = View.VISIBLE
            shopLayout?.likeIcon?.visibility = View.VISIBLE
            inputView?.visibility = View.GONE

            // This restores whichever view was saved when input mode started. Gone shows neither
            // view.
            when (shopLayout?.bannerType) {
                LiveShopAndLikeLayout.BannerType.Banner -> {
                    shopLayout?.avatarImage?.visibility = View.VISIBLE
                    shopLayout?.bannerIcon?.visibility = View.VISIBLE
                }

                // An exposure event is reported every time this branch runs. A null roomId or
                // sessionId is sent as "".
                LiveShopAndLikeLayout.BannerType.GoodsFirstShow -> {
                    //展示上报
                    shopLayout?.listener?.apply {
                        val skuId = commodityDto.skuId.toString()
                        val spuId = commodityDto.spuId.toString()
                        val params = hashMapOf(
                            "sku_id" to skuId,
                            "spu_id" to spuId,
                            "video_id" to (roomId ?: ""),
                            "id" to (sessionId ?: "")
                        )
                        DataReportUtils.reportTraceImmediateEvent(1, "233|008|02|077", params)
                    }
                    shopLayout?.livingItemLayout?.visibility = View.VISIBLE
                    shopLayout?.livingItemLayout?.playEnterAnimation()
                }

                LiveShopAndLikeLayout.BannerType.Goods -> {
                    shopLayout?.livingItemLayout?.visibility = View.VISIBLE
                    shopLayout?.livingItemLayout?.playEnterAnimation()
                }

                else -> {

                }
            }

            // The divider and container return only when there is a commodity. Otherwise they keep
            // their input-mode state.
            if (commodityStatus) {
                shopLayout?.divider?.updateLayoutParams {
                    width = ResourceUtils.getDimensionPixelSize(R.dimen.dp_1, context)
                }
                shopLayout?.containerLayout?.visibility = View.VISIBLE
                shopLayout?.shopTitleView?.visibility = View.VISIBLE
                shopLayout?.divider?.visibility = View.VISIBLE
            }
        }
    }
}
