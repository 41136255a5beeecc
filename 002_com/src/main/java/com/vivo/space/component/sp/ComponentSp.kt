/*
 * Process-wide MMKV-backed store for component settings, created once under a lock on first access
 * to instance and opened on the application context.
 */
package com.vivo.space.component.sp

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.BaseMmkv

class ComponentSp private constructor() : BaseMmkv() {
    init {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_public_component")
    }

    companion object {
        val instance: ComponentSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ComponentSp()
        }
    }
}
