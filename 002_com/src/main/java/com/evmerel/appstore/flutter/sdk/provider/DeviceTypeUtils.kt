/*
 * Identifies the device form factor by reading a platform device-type string through reflection,
 * caching it, and exposing flags derived once when the object initializes; it also checks for
 * 64-bit ABI support.
 */
package com.evmerel.appstore.flutter.sdk.provider

import android.os.Build

/**
 * 设备种类判断工具类
 */
object DeviceTypeUtils {
    private const val DEVICE_TYPE_PHONE = "phone"
    private const val DEVICE_TYPE_PAD = "tablet"
    private const val DEVICE_TYPE_FOLD = "foldable"
    private const val DEVICE_TYPE_FLIP = "flip"

    private var sDeviceType = ""
    /**
     * Computed once when the object initializes, after sDeviceType is set, so these flags never
     * change.
     */
    val isPadDevice = DEVICE_TYPE_PAD == deviceType
    val isFoldAble = DEVICE_TYPE_FOLD == deviceType
    val isFlipDevices = DEVICE_TYPE_FLIP == deviceType

    val deviceType: String
        @Synchronized get() {
            if (sDeviceType.isNotEmpty()) {
                return sDeviceType
            }
            // Any reflection failure, including a null result failing the String cast, falls back
            // to phone.
            try {
                val clazz = Class.forName("android.util.FtDeviceInfo")
                val method = clazz.getDeclaredMethod("getDeviceType")
                method.isAccessible = true
                sDeviceType = method.invoke(null) as String
                if (sDeviceType.isEmpty()) {
                    sDeviceType = DEVICE_TYPE_PHONE
                }
            } catch (e: Exception) {
                sDeviceType = DEVICE_TYPE_PHONE
            }
            return sDeviceType
        }

    fun is64BitModel(): Boolean =  Build.SUPPORTED_ABIS.any { it?.contains("64") == true }
}
