package com.vivo.space.forum.flutter

import android.content.Context
import com.vivo.space.lib.base.BaseApplication
import kotlin.LazyThreadSafetyMode
import ua.AppEnvironment
import ve.BaseSp

class FlutterSp private constructor() : BaseSp() {

    init {
        AppEnvironment.getInstance()
        initSp(BaseApplication.a(), "com.vivo.space_preferences_flutter_page")
    }

    companion object {
        const val defaultMode = Context.MODE_PRIVATE

        /**
         * One shared instance, built on first access under a lock so initSp runs only once.
         */
        val instance: FlutterSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlutterSp() }
    }
}
