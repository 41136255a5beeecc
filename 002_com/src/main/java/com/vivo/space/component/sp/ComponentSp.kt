package com.vivo.space.component.sp

import com.vivo.space.lib.base.BaseApplication
import prefs.PrefsEditor

class ComponentSp private constructor() : PrefsEditor() {
    init {
        initialize(BaseApplication.getInstance(), "com.vivo.space_preferences_public_component")
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val instance: ComponentSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ComponentSp()
        }
    }
}
