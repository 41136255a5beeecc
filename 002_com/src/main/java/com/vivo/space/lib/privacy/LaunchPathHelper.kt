/*
 * Holds process-wide launch path state in one lazily created instance: two path codes and the
 * isEwPath flag. Each one can be read from anywhere but changed only through its own method.
 */
package com.vivo.space.lib.privacy

import com.vivo.space.lib.utils.LogUtils

class LaunchPathHelper {
    var primaryPathCode: String = "105"
        private set
    var secondaryPathCode: String = "105"
        private set
    var isEwPath: Boolean = false
        private set

    fun resetPrimaryPath() {
        primaryPathCode = "105"
    }

    fun useSecondaryPath() {
        secondaryPathCode = "101"
    }

    fun setEwPath(ewPath: Boolean) {
        isEwPath = ewPath
        LogUtils.d("LaunchPathHelper", "setIsEwPath  ewPath = $ewPath")
    }

    companion object {
        /**
         * Synchronized lazy creation means that concurrent first callers all receive the same
         * instance.
         */
        val instance: LaunchPathHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LaunchPathHelper()
        }
    }
}
