/*
 * Card for a live item with no product list. It inflates its layout and lets the base class set up
 * the shared views. On each bind it sizes the player container to a 16:9 box across the usable
 * screen width, then loads the cover image into the error cover view. Errors while sizing or
 * loading are logged, not thrown.
 */
package com.vivo.space.widget.newproduct.live

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.vivo.space.R
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.utils.SpaceCommonUtil
import app.image3.NetImageLoader
import app.screen.ScreenSizeUtil

class NewProductLiveHighNoProductLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vivospace_widget_item_home_new_product_live_high_without_w_h, this, true)
        initViews()
    }

    /**
     * Width is the real screen width minus the outer margin and inner padding on both sides; e.g.
     * 1080 − 2·24 − 2·12 = 1008. Height is 1008 × 0.5625 = 567, and toInt truncates any fraction.
     */
    private fun adjustImageSize() {
        try {
            val containerWidth = ScreenSizeUtil.getRealScreenWidth(context) - getOuterMargin() * 2 - getInnerPadding() * 2
            // 16:9 player area
            val containerHeight = containerWidth * 0.5625f
            (playerContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = containerWidth
                height = containerHeight.toInt()
                // Reassigning the params makes the view request a new layout at the changed size.
                playerContainer?.layoutParams = this
            }
            LogUtils.debug(WIDGET_TAG, "onMeasure W: $containerWidth + H: $containerHeight")
        } catch (e: Exception) { LogUtils.errorWithThrowable("NewProductLiveHighNoProductLayout", "onMeasure error: ", e) }
    }

    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.debug(WIDGET_TAG, "bindData")
        if (data == null) return
        try {
            adjustImageSize()
            NetImageLoader.display(context, errorCoverImageView, data.imgUrl)
            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData?.backgroundcolor)
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "bindData error", e) }
        // This sits outside the try, so the subtitle gravity is set even when sizing or image
        // loading failed.
        subTitleFlipView?.applyGravity(Gravity.CENTER_VERTICAL)
    }

    companion object {
        private const val WIDGET_TAG = "NewProductLiveHighNoProductLayout"
    }
}
