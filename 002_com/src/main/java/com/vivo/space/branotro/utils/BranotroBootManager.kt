/*
 * Decides, from privacy state, browse-style preference, the boot switch and a feature switch,
 * whether boot-related flows apply. Each check reads those flags fresh on every call, so results
 * follow the current settings without caching. The first two checks also log the flag values they
 * read. The class holds no state; only its lazily created shared instance exists.
 */
package com.vivo.space.branotro.utils

import app.util7.FeatureSwitch
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PrivacyUtils

/**
 * 延保开机包
 */
class BranotroBootManager {

    companion object {
        /**
         * SYNCHRONIZED ensures one instance is created even when first accessed from several
         * threads at once.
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
            val notAgreePrivacy = PrivacyUtils.Companion.isNewUser()
            val extremeSimpleStyle = LibPreferences.getInstance().isBrowseStyleEnabled()
            val ewPathOpenBootService = app.device.SystemInfoUtils.isBootEwSwitchOpened()
            LogUtils.i(
                "BranotroBootManager",
                "isBootNotOpenEwPathNewUser() notAgreePrivacy = $notAgreePrivacy  extremeSimpleStyle = " +
                    "$extremeSimpleStyle  ewPathOpenBootService = $ewPathOpenBootService"
            )
            var result = false
            // True only when isNewUser is true, browse style is off and the boot switch is opened;
            // any other mix gives false.
            if (notAgreePrivacy && !extremeSimpleStyle && ewPathOpenBootService) {
                result = true
            }
            return result
        }

        /**
         * 隐私未同意、非极简模式且开机服务未开启时返回 true
         */
        fun isBootNotOpenEwPathNewUserWithService(openService: Boolean): Boolean {
            val notAgreePrivacy = PrivacyUtils.Companion.isNewUser()
            val extremeSimpleStyle = LibPreferences.getInstance().isBrowseStyleEnabled()
            // The switch counts as open only when openService is also true. So with openService
            // false the switch state is ignored, and the result is true whenever isNewUser is true
            // and browse style is off.
            val ewPathOpenBootService = if (openService && app.device.SystemInfoUtils.isBootEwSwitchOpened()) true else false
            LogUtils.i(
                "BranotroBootManager",
                "isBootNotOpenEwPathNewUser() notAgreePrivacy = $notAgreePrivacy  extremeSimpleStyle = " +
                    "$extremeSimpleStyle  ewPathOpenBootService = $ewPathOpenBootService"
            )
            var result = false
            if (notAgreePrivacy && !extremeSimpleStyle && !ewPathOpenBootService) {
                result = true
            }
            return result
        }

        fun isEwPathBootAllowed(): Boolean {
            var allow = false
            // Conditions short-circuit in order, so when the feature switch is off the boot
            // switch, privacy and preference are never read.
            if (FeatureSwitch.getInstance().isEnabled()
                && !app.device.SystemInfoUtils.isBootEwSwitchOpened()
                && PrivacyUtils.Companion.isNewUser()
                && !LibPreferences.getInstance().isBrowseStyleEnabled()) {
                allow = true
            }
            return allow
        }

    }

}
