package com.evmerel.account.oauth.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks that the device can run the authorization page, which is a WebView.
 */
public class EnvironmentChecker {

    public static boolean isSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
