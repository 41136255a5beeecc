/*
 * Builds a device model name from system properties read by reflection and falls back to
 * Build.MODEL. getProductName tries the internet name first, then the market name, then
 * Build.MODEL. Each property read goes through getSystemProperties, which returns the given
 * default when the reflected call fails or yields an empty value.
 */
package com.evmerel.appstore.flutter.sdk.ext

import android.annotation.SuppressLint
import android.os.Build

import java.util.Locale

/**
 * 根据 [ro.vivo.internet.name] [ro.vivo.market.name] 原则获取品牌型号
 */
fun getProductName(): String {
    var systemProperties = getSystemProperties("ro.vivo.internet.name", "unknown")
    if (!systemProperties.isNullOrEmpty() && "unknown" != systemProperties) {
        // The check ignores case, so a name that already holds the brand keeps its form, while
        // "X100" becomes the brand prefix plus " X100".
        if (!systemProperties.lowercase(Locale.getDefault())
                .contains("vivo")
        ) systemProperties = "vivo $systemProperties"
    } else {
        // Reached only when the first property is empty or still the "unknown" default.
        systemProperties = getSystemProperties("ro.vivo.market.name", "unknown")
        if (!systemProperties.isNullOrEmpty() && "unknown" != systemProperties) {
            if (!systemProperties.lowercase(Locale.getDefault())
                    .contains("vivo")
            ) systemProperties = "vivo $systemProperties"
        } else {
            systemProperties = Build.MODEL
        }
    }
    return systemProperties ?: Build.MODEL
}

/**
 * 通过反射获取系统配置属性
 */
@SuppressLint("PrivateApi")
fun getSystemProperties(key: String, def: String): String {
    var value: String? = def
    try {
        val spClz = Class.forName("android.os.SystemProperties")
        val getMethod = spClz.getMethod("get", String::class.java)
        value = getMethod.invoke(null, key) as String
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // Covers an unset key, for which the reflected get returns an empty string, and a failed
    // reflection, so callers always get at least def.
    if (value.isNullOrEmpty()) value = def
    return value
}
