/*
 * A banner for the recommend zone that hides its indicator dots and, on larger screens, pads the
 * pager so neighbouring pages show on both sides. The padding is recomputed when the view is
 * attached, on each measure and on each configuration change. A configuration change also re-sets
 * the list and steps the current position back by one.
 */
package com.vivo.space.forum.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import app.dimen.ResourceUtils
import logging.ErrorLogger
import app.screen.ScreenSizeUtil
import com.vivo.space.lib.R
import com.vivo.space.lib.utils.LogUtils

class ForumRecommendZoneBanner : ForumCommonSimpleBanner {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // 不显示进度点
        indicatorVisible = false
    }

    /**
     * 更新轮播图内边距。
     * 大屏适配时，两端需留出控件宽度，露出环绕轮播控件部分
     */
    private fun updateBannerPadding() {
        val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true)
        // Screen types 0 and 1 get a fixed dp16 margin; all other types get the centred width
        // computed below.
        val isWearDevice = screenType == 0 || screenType == 1
        // Clipping is turned off on the banner and the pager so pages can draw into the padding
        // area.
        clipChildren = false // 关闭父级子视图剪裁
        bannerPager?.run {
            clipToPadding = false // 关闭内边距区域剪裁
            clipChildren = false // 关闭子页面剪裁
            val listWidth = ScreenSizeUtil.getRealScreenWidth(this@ForumRecommendZoneBanner.context)
            val padding = if (isWearDevice) ResourceUtils.getDimensionPixelSize(R.dimen.dp16, context)
            else {
                // Screens other than types 0 and 1 require the context to be an Activity; any
                // other context makes this cast throw.
                val activity = this@ForumRecommendZoneBanner.context as Activity
                // Page width is 51% of the screen, capped at 460 dp. For example, a 2000 px screen
                // at 3x density gives min(1020, 1380) = 1020, and with dp8 = 24 px the padding is
                // (2000 - 1020 - 24) / 2 = 478 px.
                val maxShowWidth = (ScreenSizeUtil.getRealScreenWidth(activity) * 0.51)
                    .toInt().coerceAtMost(ResourceUtils.dpToPx(460, activity))
                (listWidth - maxShowWidth - ResourceUtils.getDimensionPixelSize(R.dimen.dp8, context)) / 2
            }
            // 左右留边
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateBannerPadding()
    }

    /**
     * 配置变化时更新内边距并重新设置列表，保持当前位置
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateBannerPadding()
        try {
            val oldPosition = bannerPager!!.currentItem
            bannerList = bannerList
            // Steps one back from the pager's item, wrapping around: item 3 of 5 gives 2, and item
            // 0 of 5 gives 4. A null pager or a zero bannerCount throws, and the catch below
            // handles it.
            currentPosition = (oldPosition + bannerCount - 1) % bannerCount
        } catch (e: Exception) {
            ErrorLogger.log(
                "forum recommend zone banner list change failed ",
                e.message,
                "ForumRecommendZoneBanner"
            )
        }
        LogUtils.debug(
            "ForumRecommendZoneBanner",
            "onConfigurationChanged"
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super.onMeasure so the pager is measured with padding for the current screen
        // width.
        updateBannerPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
