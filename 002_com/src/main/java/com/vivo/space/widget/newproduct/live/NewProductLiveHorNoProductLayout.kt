/*
 * Compact card for a live item without products. It inflates its layout and lets the base class
 * set up the shared views. On bind it loads the folded cover image, centres the subtitle both ways
 * and wires a click handler to the bound data. Its child views are looked up lazily, on first use
 * after inflation.
 */
package com.vivo.space.widget.newproduct.live

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import com.vivo.space.R
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.utils.SpaceCommonUtil
import app.image3.NetImageLoader

class NewProductLiveHorNoProductLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseNewProductLiveLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vivospace_widget_item_home_new_product_live_horizontal_without_w_h, this, true)
        initViews()
    }

    private val productContainer: SpaceConstraintLayout? by lazy { findViewById<SpaceConstraintLayout>(R.id.c_product_container_live) }
    private val clickLayout: SpaceConstraintLayout by lazy { findViewById<SpaceConstraintLayout>(R.id.click_layout_live) }

    override fun bindLiveData(data: NewProductLiveData?) {
        LogUtils.debug(WIDGET_TAG, "bindData")
        if (data == null) return
        try {
            NetImageLoader.display(context, errorCoverImageView, data.foldImgUrl)
            SpaceCommonUtil.parseColorOr(0, data.recommendBaseData?.backgroundcolor)
            // Each bind sets a new listener that replaces the last one, so a click always carries
            // the most recently bound data.
            clickLayout.setOnClickListener(NoProductClickListener(this, data))
            subTitleFlipView?.applyGravity(Gravity.CENTER)
        } catch (e: Exception) { LogUtils.errorWithThrowable(WIDGET_TAG, "bindData error", e) }
    }

    companion object {
        private const val WIDGET_TAG = "NewProductLiveHorNoProductLayout"
    }
}
