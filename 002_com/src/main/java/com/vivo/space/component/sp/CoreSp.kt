/*
 * Deprecated process-wide MMKV-backed store for core settings, created once under a lock on first
 * access to instance and opened on the application context.
 */
package com.vivo.space.component.sp

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.BaseMmkv

@kotlin.Deprecated("")
class CoreSp private constructor() : BaseMmkv() {
    init {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_public_core")
    }

    companion object {
        val instance: CoreSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CoreSp()
        }
    }
}
