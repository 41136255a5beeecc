/*
 * Lazily creates one shared instance of this class under synchronized initialization.
 */
package com.vivo.space.utils.imageloader

class AppPreloadImageUtils {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppPreloadImageUtils()
        }
    }
}
