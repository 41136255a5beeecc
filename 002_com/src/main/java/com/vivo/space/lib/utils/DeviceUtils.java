/*
 * Answers device questions by forwarding them: screen and status bar sizes come from ScreenUtils,
 * model and tablet checks from app.device.SystemInfoUtils, brand from AppInfoUtils, and the
 * release string from Build. Only getWindowWidth does any work of its own.
 */
package com.vivo.space.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.vivo.space.lib.base.BaseApplication;

import app.device.SystemInfoUtils;

/**
 * Device facts: screen sizes, model and system version.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    /**
     * getDisplayWidth gives the same number as getScreenWidth(context).
     */
    public static int getDisplayWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * The width of the activity's window, which is less than the screen in split or free-form
     * mode.
     */
    public static int getWindowWidth(Activity activity) {
        // The decor view has width 0 until its first layout, so before then the screen width from
        // the activity's resources is used instead. For example, a 1080-pixel screen in a split
        // window reads 1080 before layout and then about 540 once the window is laid out.
        return activity.getWindow().getDecorView().getWidth() > 0
                ? activity.getWindow().getDecorView().getWidth() : ScreenUtils.getScreenWidth(activity);
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    public static String getModel() {
        return SystemInfoUtils.getProductModel();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The answer comes from app.device.SystemInfoUtils, not the lib class of the same name.
     */
    public static boolean isPad() {
        return SystemInfoUtils.isTabletDevice();
    }

    public static boolean isBrandDevice() {
        return AppInfoUtils.isBrandPhone();
    }
}
