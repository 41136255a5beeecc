package com.evmerel.appstore.flutter.sdk.ext

import android.annotation.SuppressLint

/**
 * Reads system properties through android.os.SystemProperties by reflection, like
 * [getSystemProperties].
 */
@SuppressLint("PrivateApi")
object SystemProperties {

    /** The property as an Int; def when it is unset, not a number or cannot be read. */
    @JvmStatic
    fun getInt(key: String, def: Int): Int {
        return try {
            val spClz = Class.forName("android.os.SystemProperties")
            val getMethod = spClz.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            getMethod.invoke(null, key, def) as Int
        } catch (e: Throwable) {
            def
        }
    }
}
