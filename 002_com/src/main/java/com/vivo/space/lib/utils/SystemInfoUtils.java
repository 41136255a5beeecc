package com.vivo.space.lib.utils;

import android.content.pm.PackageInfo;

/**
 * OS version, the app's package and the screen width, for the screens that ask lib for them.
 */
public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    public static float getOsVersion() {
        return AppInfoUtils.getOsVersion();
    }

    public static PackageInfo getSpacePackageInfo() {
        return AppInfoUtils.getAppPackageInfo();
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
