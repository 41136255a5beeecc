package com.vivo.space.forum.flutter

import android.content.Context
import com.vivo.space.lib.base.BaseApplication
import kotlin.LazyThreadSafetyMode
import com.vivo.space.lib.sp.BaseMmkv
import config.AppConfig

class FlutterSp private constructor() : BaseMmkv() {

    init {
        AppConfig.getInstance()
        init(BaseApplication.a(), "com.vivo.space_preferences_flutter_page")
    }

    companion object {
        const val defaultMode = Context.MODE_PRIVATE

        /**
         * One shared instance, built on first access under a lock so init runs only once.
         */
        val instance: FlutterSp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlutterSp() }
    }
}
