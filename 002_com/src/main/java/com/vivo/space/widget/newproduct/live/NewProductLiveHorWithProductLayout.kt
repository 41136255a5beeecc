/*
 * Wide card for a live item with two product cards. On bind it shows the product container only
 * when at least two items arrive and fills both cards. It then tints the decor views from the mask
 * colour and loads the folded cover. Nothing here resizes views, so sizes and positions come from
 * the inflated layout. The product views are looked up lazily and are also handed to the base
 * class through getTopView and getBottomView.
 */
package com.vivo.space.widget.newproduct.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.vivo.space.R
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.jsonparser.data.ProductBannerData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.SpaceCommonUtil
import com.vivo.space.widget.newproduct.NewProductView2
import app.image3.NetImageLoader

class NewProductLiveHorWithProductLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vivospace_widget_item_home_new_product_live_horizontal_with_w_h, this, true)
        initViews()
        LogUtils.debug(WIDGET_TAG, "init hashcode = ${hashCode()}")
    }

    /**
     * Lazy lookups run on first access, which comes after the init block has inflated the
     * children.
     */
    private val productContainer: SpaceConstraintLayout? by lazy { findViewById<SpaceConstraintLayout>(R.id.c_product_container_live) }
    private val productView1: NewProductView2? by lazy { findViewById<NewProductView2>(R.id.product_view_1) }
    private val productView2: NewProductView2? by lazy { findViewById<NewProductView2>(R.id.product_view_2) }

    override fun getTopView(): View? = productView1
    override fun getBottomView(): View? = productView2

    /**
     * Normalises #AARRGGBB or #RRGGBB to six hex digits, e.g. #CC0A0B0C → 0A0B0C. It then fills
     * the primary decor opaque and fades the secondary decor from opaque at the bottom to
     * transparent at the top. Other lengths are skipped, and bad digits are logged.
     */
    private fun applyMaskColor(data: NewProductLiveData?) {
        if (data == null) return
        try {
            var maskColor = data.maskColor
            if (maskColor.startsWith("#") && maskColor.length == 9)
                maskColor = maskColor.substring(3)
            if (maskColor.startsWith("#") && maskColor.length == 7)
                maskColor = maskColor.substring(1)

            if (maskColor.length == 6) {
                val startColor = "#FF$maskColor"
                val endColor = "#00$maskColor"

                primaryDecorView?.setBackgroundColor(Color.parseColor(startColor))

                GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
                ).apply {
                    shape = GradientDrawable.RECTANGLE
                    secondaryDecorView?.background = this
                }
            }
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "parse color error", e) }
    }

    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.debug(WIDGET_TAG, "bindData")
        if (data == null) return
        try {
            // Fewer than two items hides the whole product area, and any items beyond the second
            // are ignored.
            if (data.items.size < 2) {
                productContainer?.visibility = View.GONE
            } else {
                productContainer?.visibility = View.VISIBLE
                // A non-ProductBannerData item throws here, and the catch skips the remaining bind
                // steps.
                productView1?.bindData(data.items[0] as ProductBannerData)
                productView2?.bindData(data.items[1] as ProductBannerData)
            }
            applyMaskColor(data)
            NetImageLoader.display(context, errorCoverImageView, data.foldImgUrl)
            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData.backgroundcolor)
            subTitleFlipView?.applyGravity(Gravity.CENTER_VERTICAL)
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "bindData error", e) }
    }

    companion object {
        private const val WIDGET_TAG = "NewProductLiveHorWithProductLayout"
    }
}
