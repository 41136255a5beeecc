/*
 * Loads the Flutter engine library and hands engine startup to FlutterJNI.nativeInit, adding extra
 * command-line switches on the way. nativeInit runs the incoming args through addArgs, logs the
 * result and the paths, then forwards everything else unchanged. The flutter library has to be
 * loaded, by loadLibrary or otherwise, before the JNI call in nativeInit can resolve.
 */
package com.evmerel.appstore.flutter.sdk.proxy

import android.content.Context

import io.flutter.embedding.engine.FlutterJNI

import java.util.Arrays

import kotlin.text.Regex

object VFlutterNativeInit {


    @JvmStatic
    fun loadLibrary() {
        VFlutterLog.info("loadLibrary libflutter.so")
        // The name "flutter" resolves to libflutter.so in the app's native library directories.
        System.loadLibrary("flutter")
    }


    @JvmStatic
    fun nativeInit(
        context: Context,
        args: Array<String?>,
        bundlePath: String?,
        appStoragePath: String?,
        engineCachesPath: String?,
        initTimeMillis: Long
    ) {
        val finalArgs = addArgs(args)
        // Only logging sits inside the try, so a failure while building log text is logged and
        // engine startup still goes ahead.
        try {
            // The replace turns commas, parentheses and brackets into line breaks and drops
            // spaces, so "[--a, --b]" logs as "\n--a\n--b\n", one switch per line; spaces inside a
            // switch are removed as well.
            VFlutterLog.info(
                "nativeInit: args=${
                    finalArgs.toString()
                        .replace(Regex("[,()\\[\\]]"), "\n").replace(" ", "")
                }"
            )
            VFlutterLog.info(
                "nativeInit: bundlePath=%s, appStoragePath=%s, engineCachesPath=%s, initTimeMillis=%s".format(
                    bundlePath,
                    appStoragePath,
                    engineCachesPath,
                    initTimeMillis
                )
            )
        } catch (e: Exception) {
            VFlutterLog.e("nativeInit: Exception: ${e.message}", e)
        }

        // This call is outside the try, so anything it throws reaches the caller.
        FlutterJNI.nativeInit(
            context,
            finalArgs.toTypedArray(),
            bundlePath,
            appStoragePath,
            engineCachesPath,
            initTimeMillis
        )
    }

    private fun addArgs(args: Array<String?>): MutableList<String?> {
        VFlutterLog.info("addArgs -----------------------------------------------------------------------------------------")
        // The args are copied into an ArrayList because an array cannot grow; the caller's array
        // is left as it was.
        val finalArgs: MutableList<String?> = ArrayList<String?>(Arrays.asList<String?>(*args))
        // Only JIT and profile flavours get the extra switches; in any other mode the unchanged
        // copy is returned.
        if (VFlutterFlavor.isJitMode() || VFlutterFlavor.isProfileMode()) {
            finalArgs.add("--disable-service-auth-codes")

            //定义端口
            finalArgs.add("--observatory-port=${9999}")
        }

        return finalArgs
    }

    private const val nativeInitParamInfo: String = """
--aot-shared-library-name=/data/user/0/com.evmerel.appstore/files/flutter_v305/libapp.so
--icu-symbol-prefix=_binary_icudtl_dat
--icu-native-lib-path=/data/app/~~3tWvOQ8aJgfrDaKntKx0Hw==/com.evmerel.appstore--k_Mfi0GUHdyoR2OrrvKOA==/lib/arm64/libflutter.so
--appstore_flutter_module_id=subject
--aot-shared-library-name=libapp.so
--aot-shared-library-name=/data/app/~~3tWvOQ8aJgfrDaKntKx0Hw==/com.evmerel.appstore--k_Mfi0GUHdyoR2OrrvKOA==/lib/arm64/libapp.so
--cache-dir-path=/data/user/0/com.evmerel.appstore/code_cache
--domain-network-policy=
--old-gen-heap-size=6044
--resource-cache-max-bytes-threshold=118609920
--prefetched-default-font-manager
--enable-skparagraph=true
--leak-vm=true
"""
}
