/*
 * Card for a live item with two product cards under the player. On bind it sizes the 16:9 player
 * container and repositions the two product views for the screen type. It shows the cards only
 * when at least two items arrive, tints the decor views from the item's mask colour and loads the
 * cover. The product views are found once in init, after inflation, and the layout and bind steps
 * share them. Sizing, layout and colour steps catch and log their own exceptions, so a failure in
 * one does not stop the bind.
 */
package com.vivo.space.widget.newproduct.live

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.jsonparser.data.ProductBannerData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.SpaceCommonUtil
import com.vivo.space.widget.newproduct.NewProductView2
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil

class NewProductLiveHighWithProductLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    /**
     * Wraps both product cards and is hidden as a whole when fewer than two items are bound.
     */
    private var productContainer: SpaceConstraintLayout? = null
    private var productView1: NewProductView2? = null
    private var productView2: NewProductView2? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.vivospace_widget_item_home_new_product_live_high_with_w_h, this, true)
        initViews()
        // These lookups need the views inflated above, so they must stay after inflate.
        productContainer = findViewById(R.id.c_product_container)
        productView1 = findViewById(R.id.product_view_1)
        productView2 = findViewById(R.id.product_view_2)
        LogUtils.debug(WIDGET_TAG, "init hashcode = ${hashCode()}")
    }

    /**
     * Hands the same product cards to the base class as its top and bottom views.
     */
    override fun getTopView(): View? = productView1
    override fun getBottomView(): View? = productView2

    /**
     * Uses the same 16:9 sizing as the no-product layout, e.g. 1008 px wide gives 567 px high. It
     * then re-lays out the product cards, so both update on each bind.
     */
    private fun adjustImageSize() {
        try {
            val containerWidth = ScreenSizeUtil.getRealScreenWidth(context) - getOuterMargin() * 2 - getInnerPadding() * 2
            // 16:9 player area
            val containerHeight = containerWidth * 0.5625f

            (playerContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = containerWidth
                height = containerHeight.toInt()
                playerContainer?.layoutParams = this
            }

            adjustProductSize()
            LogUtils.debug(WIDGET_TAG, "onMeasure W: $containerWidth + H: $containerHeight")
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "onMeasure error: ", e) }
    }

    /**
     * Rebuilds both cards' constraints from scratch on every call. Each branch sets every
     * horizontal and top anchor and clears the unused ones to UNSET, so a card that switches
     * between stacked and side-by-side keeps no stale constraint from the other arrangement.
     * Returns quietly if either view or its params are missing.
     */
    private fun adjustProductSize() {
        try {
            val view1 = productView1 ?: return
            val view2 = productView2 ?: return

            val screenWidth = ScreenSizeUtil.getRealScreenWidth(context)
            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)

            // One 16dp spacing serves as the vertical gap when the cards are stacked and as the
            // horizontal gap when they sit side by side.
            val left = resources.getDimensionPixelSize(R.dimen.vivospace_widget_dp16)

            val params1 = view1.layoutParams as? ConstraintLayout.LayoutParams ?: return
            val params2 = view2.layoutParams as? ConstraintLayout.LayoutParams ?: return

            // small screen: products stacked vertically; otherwise side by side
            if (screenType == 0) {
                params1.apply {
                    // Width 0 with both sides pinned to the parent makes the card stretch across
                    // the parent's full width.
                    width = 0
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToRight = ConstraintLayout.LayoutParams.UNSET
                    rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.title_view_live
                }

                params2.apply {
                    width = 0
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToRight = ConstraintLayout.LayoutParams.UNSET
                    rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    // The second card hangs below the first, so this anchor depends on view1
                    // having an id.
                    topToBottom = view1.id
                    topMargin = left
                    leftMargin = 0
                }
            } else {
                // Two equal columns come from the screen width less 32dp; e.g. 1080 px with 32dp
                // at 96 px gives (1080 − 96) / 2 = 492 px each. Integer division drops any odd
                // pixel.
                val itemWidth = (screenWidth - resources.getDimensionPixelSize(R.dimen.vivospace_widget_dp32)) / 2

                params1.apply {
                    width = itemWidth
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                    leftToRight = ConstraintLayout.LayoutParams.UNSET
                    rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.title_view_live
                }

                params2.apply {
                    width = itemWidth
                    leftToLeft = ConstraintLayout.LayoutParams.UNSET
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                    // The second card starts at the first card's right edge plus the 16dp left
                    // margin, and both cards share the title as their top anchor.
                    leftToRight = view1.id
                    rightToLeft = ConstraintLayout.LayoutParams.UNSET
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = R.id.title_view_live
                    topMargin = 0
                    leftMargin = left
                }
            }

            view1.layoutParams = params1
            view2.layoutParams = params2
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "adjustProductSize error", e) }
    }

    /**
     * Accepts #AARRGGBB, #RRGGBB or bare RRGGBB and strips it to six hex digits, dropping any
     * alpha (e.g. #80112233 → 112233). It paints the primary decor opaque in that colour and gives
     * the secondary decor a gradient from opaque at the bottom to transparent at the top. Any
     * other length is ignored, and non-hex digits make Color.parseColor throw, which is logged.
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

    /**
     * Null data leaves the previous binding in place. Sizing runs first, so the player and cards
     * are laid out before content is bound.
     */
    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.debug(WIDGET_TAG, "bindData")
        if (data == null) return
        try {
            adjustImageSize()
            LogUtils.debug(WIDGET_TAG, "bindData newProductLiveData.items size = ${data.items.size}")
            if (data.items.size < 2) {
                productContainer?.visibility = View.GONE
            } else {
                productContainer?.visibility = View.VISIBLE
                // Both items are cast to ProductBannerData. A different type throws, and the outer
                // catch then skips the mask colour and cover image for this bind.
                productView1?.bindData(data.items[0] as ProductBannerData)
                productView2?.bindData(data.items[1] as ProductBannerData)
            }
            applyMaskColor(data)
            NetImageLoader.display(context, errorCoverImageView, data.imgUrl)
            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData?.backgroundcolor)
            subTitleFlipView?.applyGravity(Gravity.CENTER_VERTICAL)
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "bindData error", e) }
    }

    companion object {
        private const val WIDGET_TAG = "NewProductLiveHighWithProductLayout"
    }
}
