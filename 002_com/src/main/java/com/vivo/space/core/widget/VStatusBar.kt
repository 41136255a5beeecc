/*
 * Shows a blank block as tall as the device status bar. The height is fixed once in init:
 * DeviceUtils supplies it, and when that value is 0 or less the lib dp24 dimension is used
 * instead. onMeasure then forces that height, while the width follows the parent's spec through
 * the View default.
 */
package com.vivo.space.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.support.v4.media.k_2
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.component.share.ExceptionLogger
import com.vivo.space.lib.R
import device.DeviceUtils

/**
 * 展示一个和状态栏高度相同的占位块
 */
class VStatusBar @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    private var statusBarHeight = 0

    init {
        var result = DeviceUtils.getStatusBarHeight()
        k_2.c("getStatusBarHeight/1 result: ", result, "VStatusBar")
        if (result <= 0) {
            // Any failure while reading the fallback is logged and leaves result at the
            // non-positive value from DeviceUtils, so the view may measure 0 high.
            try {
                val res = context?.resources
                if (result <= 0 && res != null) {
                    result = res.getDimensionPixelSize(R.dimen.dp24)
                    LogUtils.debug("VStatusBar", "getStatusBarHeight/2 result: $result")
                }
            } catch (ex: Exception) {
                ExceptionLogger.log(ex, StringBuilder("ex:"), "VStatusBar")
            }
        }
        statusBarHeight= result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
        )
    }
}
