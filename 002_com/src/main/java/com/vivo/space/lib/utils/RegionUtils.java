/*
 * Answers where and on what the app runs by forwarding: the overseas check goes to
 * VReflectionUtils, version, bar height, brand and demo checks to AppInfoUtils, and the debug
 * check to BaseApplication.
 */
package com.vivo.space.lib.utils;

import android.content.Context;

import com.torviria.core.utils.VReflectionUtils;
import com.vivo.space.lib.base.BaseApplication;

/**
 * Where and on what the app runs: overseas build, brand phone, demo or debug mode, OS version.
 */
public final class RegionUtils {

    private RegionUtils() {
    }

    public static boolean isOverseas() {
        return VReflectionUtils.isOverSeas();
    }

    public static float getOsVersion() {
        return AppInfoUtils.getOsVersion();
    }

    /**
     * getRomVersion returns the same AppInfoUtils value as getOsVersion.
     */
    public static float getRomVersion() {
        return AppInfoUtils.getOsVersion();
    }

    public static int getStatusBarHeight(Context context) {
        return AppInfoUtils.getStatusBarHeight(context);
    }

    /**
     * Delegates to AppInfoUtils.isBrandPhone rather than reading Build fields as
     * SystemUtils.isVivoPhone does.
     */
    public static boolean isVivoPhone() {
        return AppInfoUtils.isBrandPhone();
    }

    public static boolean isDemoMode() {
        return AppInfoUtils.isDemo();
    }

    public static boolean isDebugMode() {
        return BaseApplication.enabled;
    }
}
