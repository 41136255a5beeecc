/*
 * Holds static debug switches: a log level fixed at Log.INFO, a boolean flag with a setter, and a
 * WebView debug mode cached in memory. isWebviewDebugMode stores 0 on its first call. It then
 * returns false on that call and every later one, because nothing here sets the mode to 1.
 */
package com.vivo.space.lib.utils;

import android.util.Log;

public final class ToolKitUtil {

    private static final String TAG = "ToolKitUtil";

    private static boolean enabled = false;

    private static int level = Log.INFO;

    /**
     * WebView Debugging Flag
     */
    private static int webviewDebugMode = -100;

    /**
     * Get current log level.
     */
    public static int getLevel() {
        return level;
    }

    /**
     * Get WebView debug mode; outside the memory cache it is always off.
     */
    public static boolean isWebviewDebugMode() {
        if (webviewDebugMode != -100) {
            LogUtils.debug(TAG, "[mWebviewDebugMode=" + webviewDebugMode
                    + "] from memory cache");
            return (webviewDebugMode == 1 ? true : false);
        }

        LogUtils.debug(TAG, "provider data are not allowed in release apk");
        webviewDebugMode = 0;

        return false;
    }

    public static boolean isFlagEnabled() {
        return enabled;
    }

    public static void setFlag(boolean f) {
        enabled = f;
    }
}
