/*
 * Default provider of device and app details. Each getter ignores any argument and returns null, 0
 * or an empty string. WebviewConfig hands out an instance of this class unless setSecurityAccess
 * installs another.
 */
package com.vivo.ic.webview.util;

import android.content.pm.PackageInfo;

public class SecurityAccess {
    /**
     * Returns null for every package name, so callers get no PackageInfo from this default.
     */
    public PackageInfo getPackageInfo(String str) {
        return null;
    }

    public long getElapsedRealtime() {
        return 0L;
    }

    public String getAppPackageName() {
        return "";
    }

    public String getAppVersionCode() {
        return "";
    }

    public String getMarketName() {
        return "";
    }

    public String getConnectionTypeName() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getVaid() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public String getAaid() {
        return "";
    }

    public String getUfsid() {
        return "";
    }

    public String getAndroidSdkInt() {
        return "";
    }

    public String getAndroidSdkName() {
        return "";
    }
}
