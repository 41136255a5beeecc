package com.vivo.space.component.sp

import com.vivo.space.lib.base.BaseApplication
import prefs.PrefsEditor

@kotlin.Deprecated("")
class CoreSp private constructor() : PrefsEditor() {
    init {
        initialize(BaseApplication.getInstance(), "com.vivo.space_preferences_public_core")
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val instance: CoreSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CoreSp()
        }
    }
}
