package com.vivo.space.lib.utils;

import android.content.Context;
import android.os.Build;

import com.vivo.space.lib.base.BaseApplication;

import app.device.SystemInfoUtils;

/**
 * System facts: brand, model, ROM version and bar sizes.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * True when the maker or the brand of the device is vivo.
     */
    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static float getRomVersion() {
        return AppInfoUtils.getOsVersion();
    }

    /**
     * True where the newer system styles apply (the OS release SystemInfoUtils.isNewOsVersion names).
     */
    public static boolean isNewSystemStyle() {
        return SystemInfoUtils.isNewOsVersion();
    }

    public static boolean isAndroidQAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Below Android Q the IMEI is read under the phone-state runtime permission.
     */
    public static boolean isImeiPermissionRequired() {
        return !isAndroidQAbove();
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(BaseApplication.getInstance());
    }

    public static int getStatusBarHeight(Context context) {
        return AppInfoUtils.getStatusBarHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
