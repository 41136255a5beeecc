/*
 * Maps the device's screen level, read from ScreenUtils with the flag false, onto one of four
 * picker screen categories, and logs the screen width next to the chosen category.
 */
package com.vivo.space.imagepicker.picker.utils

import android.content.Context
import logging.Logger
import device.DeviceUtils as ScreenUtils

/**
 * 屏幕计算，提供规则判断
 */
object PickerScreenHelper {

    enum class ScreenType {
        MIN_SCREEN, S_SCREEN, M_SCREEN, L_SCREEN
    }

    /**
     * 获取屏幕类型
     */
    @JvmStatic
    internal fun getScreenType(context: Context): ScreenType {
        val screenType: ScreenType
        // 屏幕档位 0~3 依次对应 MIN/S/M/L，其余按 S 处理
        val screen = ScreenUtils.getScreenLevel(context, false)
        screenType = when (screen) {
            0 -> ScreenType.MIN_SCREEN
            1 -> ScreenType.S_SCREEN
            2 -> ScreenType.M_SCREEN
            3 -> ScreenType.L_SCREEN
            else -> ScreenType.S_SCREEN
        }
        // Logging runs on every call, so each lookup also reads the screen width once more.
        Logger.log("screen width = " + ScreenUtils.getScreenWidth(context) + "  screenType = " + screenType, TAG)
        return screenType
    }

    private const val TAG = "PickerScreenHelper"
}
