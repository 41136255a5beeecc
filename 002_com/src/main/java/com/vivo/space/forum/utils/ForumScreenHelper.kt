/*
 * Classifies the current screen into a ScreenType and builds Glide request options for images.
 * Both screen-type overloads fall back to the application instance when no context is given. The
 * configuration overload wraps the context in one that carries the new configuration, then
 * delegates to the first overload. The image options choose a night or day placeholder. On tablets
 * and foldables, or when over-scale sizing is requested, they also shrink the requested size to
 * fit the real screen width.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.content.res.Configuration
import com.bumptech.glide.request.RequestOptions
import app.device.SystemInfoUtils
import app.screen.ScreenSizeUtil
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LibExtendHelper

class ForumScreenHelper private constructor() {
    companion object {
        @JvmStatic
        fun getCurrentScreenType(context: Context? = null,
                                 justSmall: Boolean = false): ScreenType {
            val context =
                context ?: BaseApplication.getInstance()
            val screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, justSmall)
            // Screen codes 0 to 3 map in order to MIN, S, M and L. Any other code falls back to
            // S_SCREEN.
            return when (screenType) {
                0 -> ScreenType.MIN_SCREEN
                1 -> ScreenType.S_SCREEN
                2 -> ScreenType.M_SCREEN
                3 -> ScreenType.L_SCREEN
                else -> ScreenType.S_SCREEN
            }.also {
                ForumExtend.log("getCurrentScreenType screenType = $it", "ForumScreenHelper")
            }
        }

        /**
         * The screen type under configuration (a configuration change's new one), measured on a
         * context that carries it; a null configuration measures context as it is.
         */
        @JvmStatic
        fun getCurrentScreenType(configuration: Configuration?, context: Context?): ScreenType {
            val base = context ?: BaseApplication.getInstance()
            return getCurrentScreenType(configuration?.let { base.createConfigurationContext(it) } ?: base)
        }

        /**
         * 特殊处理的一些图片请求，需要做缩放处理使用
         */
        @JvmStatic
        fun getImageRequestOptions(
            width: Int,
            height: Int,
            needOverScaleSizing :Boolean,
            useDefaultCornerBg :Boolean
        ): RequestOptions {
            // Night mode always uses the dark holder, so useDefaultCornerBg only matters in day
            // mode.
            val holderId = if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                R.drawable.space_lib_image_common_holder_image_dark_second
            } else {
                if (useDefaultCornerBg) R.drawable.space_lib_image_default_radius else R.drawable.space_lib_image_common_holder_image_second
            }
            // Any other device gets no override, so Glide decides the decode size from the target.
            return if (SystemInfoUtils.isTabletDevice() || SystemInfoUtils.isFoldableDevice() || needOverScaleSizing) {
                val imageLimitWidth = ScreenSizeUtil.getRealScreenWidth(BaseApplication.getInstance())
                val imageLimitHeight = 10000
                var width1 = width
                var height1 = height
                // The loop halves both sides together, which keeps the aspect ratio, but it runs
                // at most three times, so the result can still exceed the limit. For example, a
                // width of 9000 on a 1080-wide screen goes to 4500, 2250 and then 1125, and stops
                // there.
                for (i in 0 until 3) {
                    if (width1 > imageLimitWidth || height1 > imageLimitHeight) {
                        width1 /= 2
                        height1 /= 2
                    } else {
                        break
                    }
                }
                val requestOptions = RequestOptions().placeholder(holderId).error(holderId)
                // override returns the options object, so this call is the branch's value.
                requestOptions.override(width1, height1)
            } else {
                RequestOptions().placeholder(holderId).error(holderId)
            }
        }
    }

    enum class ScreenType {
        MIN_SCREEN, S_SCREEN, M_SCREEN, L_SCREEN
    }
}
