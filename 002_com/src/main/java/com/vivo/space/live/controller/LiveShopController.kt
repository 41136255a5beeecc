/*
 * Switches the live room's bottom bar between input mode and the normal shop-and-like mode. The
 * page hands in the input view and the shop layout through the setters, and updateLayout then
 * toggles visibilities on both. Entering input mode saves which banner part was showing as the
 * layout's banner type before hiding it. Leaving input mode reads that type back to decide what to
 * show again. A GoodsFirstShow type also sends a display report before the goods item appears.
 */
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

    /**
     * Null until setShopLayout is called; every access uses a safe call, so until then
     * updateLayout only changes the input view.
     */
    private var shopLayout: LiveShopAndLikeLayout? = null

    private var inputView: LiveInputView? = null

    fun setInputView(inputView: LiveInputView) {
        this.inputView = inputView
    }

    /** The room's input, set when the page is set up. */
    fun getInputPanel(): LiveInputView = inputView!!

    fun setShopLayout(shopLayout: LiveShopAndLikeLayout) {
        this.shopLayout = shopLayout
    }

    /**
     * When inputStatus is true, the input is shown and the shop widgets are hidden; when it is
     * false, the reverse happens. commodityStatus only matters in the false case, where it brings
     * back the shop container, title and divider.
     */
    fun updateLayout(inputStatus: Boolean, commodityStatus: Boolean) {
        if (inputStatus) {
            shopLayout?.getBannerView()?.visibility = View.GONE
            shopLayout?.getLikeCountView()?.visibility = View.GONE
            shopLayout?.getLikeIcon()?.visibility = View.GONE
            shopLayout?.getDivider()?.visibility = View.GONE
            inputView?.visibility = View.VISIBLE

            //还原banner样式
            shopLayout?.setBannerType(
                when {
                    // This is read before the views below are hidden, because once they are hidden
                    // both checks would see GONE and the saved type would always be Gone.
                    shopLayout?.getLivingItemLayout()?.visibility == View.VISIBLE -> {
                        LiveShopAndLikeLayout.BannerType.Goods
                    }

                    shopLayout?.getAvatarImage()?.visibility == View.VISIBLE -> {
                        LiveShopAndLikeLayout.BannerType.Banner
                    }

                    else -> {
                        LiveShopAndLikeLayout.BannerType.Gone
                    }
                })

            shopLayout?.getContainerLayout()?.visibility = View.GONE
            // A zero width stops the hidden divider from taking space; the other branch gives it
            // 1dp only when commodityStatus is true.
            shopLayout?.getDivider()?.updateLayoutParams {
                width = 0
            }
            shopLayout?.getShopTitleView()?.visibility = View.GONE
            shopLayout?.getLivingItemLayout()?.visibility = View.GONE
            shopLayout?.getAvatarImage()?.visibility = View.GONE
            shopLayout?.getBannerIcon()?.visibility = View.GONE
        } else {
            shopLayout?.getBannerView()?.visibility = View.VISIBLE
            shopLayout?.getLikeCountView()?.visibility = View.VISIBLE
            shopLayout?.getLikeIcon()?.visibility = View.VISIBLE
            inputView?.visibility = View.GONE

            // Restores whatever the saved type names; a Gone or null type leaves the avatar,
            // banner icon and goods item hidden.
            when (shopLayout?.getBannerType()) {
                LiveShopAndLikeLayout.BannerType.Banner -> {
                    shopLayout?.getAvatarImage()?.visibility = View.VISIBLE
                    shopLayout?.getBannerIcon()?.visibility = View.VISIBLE
                }

                LiveShopAndLikeLayout.BannerType.GoodsFirstShow -> {
                    //展示上报
                    shopLayout?.getListener()?.apply {
                        // The ids are sent as strings, and a null roomId or sessionId is sent as
                        // an empty string.
                        val skuId = commodityDto.currentSkuId.toString()
                        val spuId = commodityDto.currentSpuId.toString()
                        val params = hashMapOf(
                            "sku_id" to skuId,
                            "spu_id" to spuId,
                            "video_id" to (roomId ?: ""),
                            "id" to (sessionId ?: "")
                        )
                        DataReportUtils.reportTraceImmediateEvent(1, "233|008|02|077", params)
                    }
                    shopLayout?.getLivingItemLayout()?.visibility = View.VISIBLE
                    // GoodsFirstShow and Goods both show the goods item with its enter animation,
                    // but only GoodsFirstShow reports.
                    shopLayout?.getLivingItemLayout()?.playEnterAnimation()
                }

                LiveShopAndLikeLayout.BannerType.Goods -> {
                    shopLayout?.getLivingItemLayout()?.visibility = View.VISIBLE
                    shopLayout?.getLivingItemLayout()?.playEnterAnimation()
                }

                else -> {

                }
            }

            // Without commodities, the container, title and divider keep their earlier state,
            // which is hidden after input mode, and the divider keeps width 0.
            if (commodityStatus) {
                shopLayout?.getDivider()?.updateLayoutParams {
                    width = ResourceUtils.getDimensionPixelSize(R.dimen.dp_1, context)
                }
                shopLayout?.getContainerLayout()?.visibility = View.VISIBLE
                shopLayout?.getShopTitleView()?.visibility = View.VISIBLE
                shopLayout?.getDivider()?.visibility = View.VISIBLE
            }
        }
    }
}
