/*
 * A card view that shows a title, a description and an image, with a blur mode and a right image
 * margin sized to the screen width. onFinishInflate finds the child views by id, turns blur off
 * and sets the margin. bindData fills in the text and image and sets the margin again, and a
 * configuration change recomputes it. Until inflation finishes all view fields are null, so these
 * calls change nothing visible before then.
 */
package com.vivo.space.service.centerpage

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.exoplayer2.k1_2
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.service.R
import com.vivo.space.service.utils.ServiceImageUtils
import app.dimen.ResourceUtils
import app.screen.ScreenSizeUtil

class ServiceCenterSubItemView : SpaceRelativeLayout {
    private var cardView: ServiceCenterSubItemView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var imageView: ImageView? = null
    private var blurView: SpaceImageView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun bindData(title: String?, desc: String?, imageUrl: String?) {
        LogUtils.debug("ServiceCenterSubItemView", "title: $title, itemTitleTv: $titleView")
        titleView?.text = title
        descView?.text = desc
        if (imageView != null) {
            ServiceImageUtils.loadImageWithPlaceholder(context, imageView!!, imageUrl)
        }
        adjustImageViewMargin()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up by id as the same class. If the layout lacks that id, the background step in
        // setBlurMode does nothing.
        cardView = findViewById<ServiceCenterSubItemView>(R.id.service_center_sub_item)
        titleView = findViewById(R.id.center_sub_item_title_tv)
        descView = findViewById(R.id.center_sub_item_desc_tv)
        imageView = findViewById<ImageView>(R.id.center_sub_item_img)
        blurView = findViewById<SpaceImageView>(R.id.real_time_blur_view)
        // Runs after the lookups because every step of setBlurMode is skipped while the views are
        // null.
        setBlurMode(false)
        adjustImageViewMargin()
    }

    /**
     * The screen width can change with the configuration, so the margin tier is chosen again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        adjustImageViewMargin()
    }

    /**
     * Blur on shows the blur view over a transparent card background. Blur off hides the blur view
     * and picks a dark or light card background from the context's night mode.
     */
    fun setBlurMode(blurMode: Boolean) {
        if (blurMode) {
            blurView?.setVisibility(VISIBLE)
            cardView?.setBlurRadius(R.drawable.space_service_small_card_transparent_bg)
        } else {
            blurView?.setVisibility(GONE)
            cardView?.setBlurRadius(if (LibExtendHelper.isContextNightMode(context)) com.vivo.space.lib.R.drawable.space_lib_card_282828_8_bg else com.vivo.space.lib.R.drawable.space_lib_card_fafafa_8_bg)
        }
    }

    private fun adjustImageViewMargin() {
        try {
            (imageView?.layoutParams as? RelativeLayout.LayoutParams)?.run {
                // Tiers are tested from the largest down with strict greater-than. A width above
                // the large threshold gets dp101, a width above only the medium threshold gets
                // dp52, and any other width gets dp6, so a width exactly at a threshold falls to
                // the lower tier.
                rightMargin = when {
                    ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getLargeScreenThreshold(context) -> {
                        // 大屏
                        ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp101, context)
                    }

                    ScreenSizeUtil.getRealScreenWidth(context) > ScreenSizeUtil.getMediumScreenThreshold(context) -> {
                        // 中屏
                        ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp52, context)
                    }

                    else -> {
                        // 小屏
                        ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6, context)
                    }
                }
                // Setting the params again makes the view apply the new margin.
                imageView?.setLayoutParams(this)
            }
        } catch (e: Exception) {
            // A failing lookup is logged and leaves the margin as it was, so inflation and binding
            // carry on.
            k1_2.c("adjustImageViewMargin error: ", e.message ?: "", "ServiceCenterSubItemView")
        }
    }
}
