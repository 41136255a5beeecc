/*
 * Lays out a banner's pager by screen type. On S_SCREEN the pager fills the width less two dp16
 * margins, with clipping on. Otherwise it shows a centred page 72% of the screen width, capped at
 * 460dp, with side padding so neighbouring pages show. The page height is always the page width
 * divided by 2.7333333. updateLayout recomputes all of this and reattaches the shared transformer
 * on attach, on each configuration change and before every measure. The context must be an
 * Activity.
 */
package com.vivo.space.forum.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import com.vivo.space.component.widget.banner.BannerViewPager
import com.vivo.space.forum.utils.ForumScreenHelper
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils
import device.DeviceUtils as ConfigUtils
import device.DeviceUtils as ScreenUtils
import app.dimen.ResourceUtils

/**
 * 根据屏幕类型调整 ViewPager 的裁剪、内边距与高度的 Banner
 */
class ForumAutoBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : ForumStaggerInsertBanner(context, attrs, defStyle) {

    /**
     * One transformer instance is reattached to the pager on each layout pass rather than
     * recreated.
     */
    private val pageTransformer = ForumMainTabBannerTransFormer()

    init {
        setAutoPlay(false)
    }

    private fun updateLayout(newConfig: Configuration?) {
        val isLandscape = ForumScreenHelper.getCurrentScreenType(context) == ForumScreenHelper.ScreenType.S_SCREEN
        // Clipping is on only for S_SCREEN; on other screen types the banner and pager draw
        // outside their bounds, so the side pages stay visible.
        clipChildren = isLandscape
        viewPager?.apply {
            val screenWidth = getScreenWidth()
            setPadding(this, isLandscape, screenWidth)
            setLaoutParamsSize(this, isLandscape, screenWidth)
            pageTransformer.attachViewPager(this)
            updatePageTransformer(false)
        }
    }

    /**
     * 更新 pagerTransformer
     * @param isMultiView 是否为多 banner 态
     */
    private fun updatePageTransformer(isMultiView: Boolean) {
        viewPager?.setPageTransformer(true, pageTransformer)
    }

    /**
     * 设置 pager 高度
     * @param isLandscape 是否为 S_SCREEN 屏幕类型
     */
    private fun setLaoutParamsSize(banner: BannerViewPager, isLandscape: Boolean, screenWidth: Int) {
        val lp = banner.layoutParams
        // S_SCREEN example at 3x density: 1080 - 2*48 = 984 px wide, giving a height of 984 /
        // 2.7333333 = 360. On other screen types, 1080 * 0.72 = 777, which is under the 460dp cap
        // of 1380 px, giving a height of 284.
        val curWidth = if (isLandscape) {
            (screenWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context) * 2).toFloat()
        } else {
            (ScreenUtils.getScreenWidth(context as Activity) * 0.72).toInt().coerceAtMost(ResourceUtils.dpToPx(460, context as Activity)).toFloat()
        }
        // The layout params are changed in place, and onMeasure runs this before super.onMeasure,
        // so the new height is used in that same measure pass.
        lp.height = (curWidth / 2.7333333f).toInt()
    }

    /**
     * 设置裁剪 & Padding
     * @param isLandscape 是否为 S_SCREEN 屏幕类型
     */
    private fun setPadding(banner: BannerViewPager, isLandscape: Boolean, screenWidth: Int) {
        banner.setClipToPadding(isLandscape)
        banner.setClipChildren(isLandscape)
        val padding = if (isLandscape) {
            0
        } else {
            // The padding centres one page: with width 1080, page 777 and dp8 at 24 px, (1080 -
            // 777 - 24) / 2 = 139 px on each side.
            val activity = context as Activity
            (screenWidth - (ScreenUtils.getScreenWidth(activity) * 0.72).toInt().coerceAtMost(ResourceUtils.dpToPx(460, activity))
                    - ResourceUtils.getDimensionPixelSize(R.dimen.dp8, banner.context)) / 2
        }
        banner.setPadding(padding, banner.paddingTop, padding, banner.paddingBottom)

    }

    private fun getScreenWidth(): Int {
        return if (ConfigUtils.isInMultiWindowMode(context)) {
            ScreenUtils.getScreenWidth(context)
        } else {
            getCurrentScreenWidth()
        }
    }

    private fun getCurrentScreenWidth(): Int {
        val activity = context as Activity
        try {
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(dm)
            // A width of zero or a failing lookup falls back to 1080 px. The Activity cast above
            // sits outside the try, so a non-Activity context still throws.
            if (dm.widthPixels > 0) {
                return dm.widthPixels
            }
        } catch (e: Exception) {
            LogUtils.error("ForumAutoBanner", "getCurrentScreenWidth is null or getDisplaymetrics is null")
        }
        return 1080
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateLayout(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateLayout(newConfig)
        LogUtils.debug("ForumAutoBanner", "onConfigurationChanged")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        updateLayout(null)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
