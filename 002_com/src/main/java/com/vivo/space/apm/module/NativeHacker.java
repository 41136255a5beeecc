/*
 * Wraps the native library hacker-lib. The static block loads it when the class first initializes.
 * doHookEgl calls the native entry only if a cached preference, true by default, allows it and the
 * device runs Android 9 (P) or older. Three static methods log surface-creation outcomes, and two
 * of them also send a basic-function report. @Keep stops code shrinking from removing or renaming
 * these members.
 */
package com.vivo.space.apm.module;

import android.os.Build;

import androidx.annotation.Keep;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

@Keep
public class NativeHacker {
    private static final String TAG = "NativeHacker";

    /**
     * 加载 hacker-lib.so
     */
    static {
        // If the library cannot be loaded, the UnsatisfiedLinkError aborts class initialization,
        // and no method here can then be used.
        System.loadLibrary("hacker-lib");
    }

    @Keep
    public static void doHookEgl() {
        if (!CachePreferences.getInstance().getBoolean("space_cc_hook_egl_create_window_surface", true)) {
            LogUtils.verbose(TAG, "doHookEgl: false");
            return;
        }
        // SDK_INT 28 passes this check; 29 and above skip the native call without logging.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            LogUtils.verbose(TAG, "start doHookEgl for Android <= P");
            nativeDoHookEgl();
        }
    }

    @Keep
    public static void useFakeAddr() {
        LogUtils.verbose(TAG, "useFakeAddr");
        BaseReporter.reportBasicFunctionData(new BasicFunctionReportParams(TAG, "useFakeAddr"));
    }

    @Keep
    public static void createWindowSurfaceFail() {
        LogUtils.verbose(TAG, "createWindowSurfaceFail");
        BaseReporter.reportBasicFunctionData(new BasicFunctionReportParams(TAG, "createWindowSurfaceFail"));
    }

    @Keep
    public static void createWindowSurfaceSuccess() {
        LogUtils.verbose(TAG, "createWindowSurfaceSuccess");
    }

    private static native void nativeDoHookEgl();
}
