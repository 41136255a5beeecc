package com.vivo.space.component.vlocation.strategy.impl

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils

/**
 * Debug log of the location strategies, each line prefixed with the simple name of the class that
 * wrote it. A line with disableReleaseLog is written only while the debug switch is on.
 */
internal fun logd(tag: String, msg: String, disableReleaseLog: Boolean = false, className: Class<*>? = null) {
    if (disableReleaseLog && !BaseApplication.enabled) {
        return
    }
    LogUtils.debug(tag, if (className != null) "${className.simpleName}: $msg" else msg)
}
