package com.vivo.space.branotro.utils

import androidx.emoji2.text.flatbuffer.a_2
import com.vivo.space.forum.session.LogHelper
import com.vivo.space.lib.utils.PrivacyUtils
import config.BootConfig
import screen.ScreenUtils
import style.StyleManager

/**
 * 延保开机包
 */
class BranotroBootManager {

    companion object {
        /**
         * Created once, on the first read of instance.
         */
        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BranotroBootManager()
        }

        @JvmStatic
        val instance: BranotroBootManager
            get() = lazyInstance.value

        /**
         * 隐私未同意、非极简模式且开机服务已开启时返回 true
         */
        fun isBootNotOpenEwPathNewUser2(): Boolean {
            val notAgreePrivacy = PrivacyUtils.isNotAgreePrivacy()
            val extremeSimpleStyle = StyleManager.getInstance().isExtremeSimpleStyle()
            val ewPathOpenBootService = app.device.SystemInfoUtils.isBootEwSwitchOpened()
            LogHelper.appendAndLog(
                a_2.c(
                    "isBootNotOpenEwPathNewUser() notAgreePrivacy = ",
                    notAgreePrivacy,
                    "  extremeSimpleStyle = ",
                    extremeSimpleStyle,
                    "  ewPathOpenBootService = "
                ),
                ewPathOpenBootService,
                "BranotroBootManager"
            )
            var result = false
            // True only when privacy is not agreed, the style is not extreme simple, and the boot
            // service is open.
            if (notAgreePrivacy && !extremeSimpleStyle && ewPathOpenBootService) {
                result = true
            }
            return result
        }

        /**
         * 隐私未同意、非极简模式且开机服务未开启时返回 true
         */
        fun isBootNotOpenEwPathNewUserWithService(openService: Boolean): Boolean {
            val notAgreePrivacy = PrivacyUtils.isNotAgreePrivacy()
            val extremeSimpleStyle = StyleManager.getInstance().isExtremeSimpleStyle()
            // The service counts as open only when openService is true. With false, the result
            // depends only on privacy and style.
            val ewPathOpenBootService = if (openService && app.device.SystemInfoUtils.isBootEwSwitchOpened()) true else false
            LogHelper.appendAndLog(
                a_2.c(
                    "isBootNotOpenEwPathNewUser() notAgreePrivacy = ",
                    notAgreePrivacy,
                    "  extremeSimpleStyle = ",
                    extremeSimpleStyle,
                    "  ewPathOpenBootService = "
                ),
                ewPathOpenBootService,
                "BranotroBootManager"
            )
            var result = false
            if (notAgreePrivacy && !extremeSimpleStyle && !ewPathOpenBootService) {
                result = true
            }
            return result
        }

        /**
         * Same conditions as isBootNotOpenEwPathNewUserWithService(true), plus BootConfig must
         * have boot enabled. Not logged, and checks stop at the first false.
         */
        fun isEwPathBootAllowed(): Boolean {
            var allow = false
            if (BootConfig.getInstance().isBootEnabled()
                && !app.device.SystemInfoUtils.isBootEwSwitchOpened()
                && PrivacyUtils.isNotAgreePrivacy()
                && !StyleManager.getInstance().isExtremeSimpleStyle()) {
                allow = true
            }
            return allow
        }

    }

}
