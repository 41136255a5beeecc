/*
 * Provides one MMKV-backed store under the core preferences name. It is created lazily and
 * synchronized, and the init block opens the store with the application instance the first time
 * instance is read.
 */
package com.vivo.space.core.sp

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.BaseMmkv

/**
 * SharedPreferences工具类。
 *
 */
class CoreSp private constructor() : BaseMmkv() {
    init {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_public_core")
    }

    companion object {
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CoreSp()
        }

        val instance: CoreSp
            get() = instanceHolder.value
    }
}
