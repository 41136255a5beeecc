package com.evmerel.appstore.flutter.sdk.proxy

/**
 * Fixes the build flavor as "aot", so isAotMode returns true and isJitMode and isProfileMode
 * return false.
 */
object VFlutterFlavor {
    @JvmStatic
    val flavor = "aot"

    private const val FLAVOR_AOT = "aot"

    private const val FLAVOR_JIT = "jit"
    
    private const val FLAVOR_PROFILE = "profile"

    @JvmStatic
    fun isAotMode() = FLAVOR_AOT == flavor

    @JvmStatic
    fun isJitMode() = FLAVOR_JIT == flavor
    
    @JvmStatic
    fun isProfileMode() = FLAVOR_PROFILE == flavor
}
