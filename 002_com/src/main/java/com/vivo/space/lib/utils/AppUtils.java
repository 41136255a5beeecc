/*
 * Forwards app and screen queries to AppInfoUtils, ScreenUtils and BaseApplication; the status bar
 * height is measured against the application context.
 */
package com.vivo.space.lib.utils;

import android.content.Context;

import com.vivo.space.lib.base.BaseApplication;

/**
 * App and screen facts under the names the screens call.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static int getStatusBarHeight() {
        return AppInfoUtils.getStatusBarHeight(BaseApplication.getInstance());
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getTopOffset() {
        return AppInfoUtils.getTopOffset();
    }

    /**
     * Reads the BaseApplication.enabled flag as it stands at call time, the same flag that
     * RegionUtils.isDebugMode reads.
     */
    public static boolean isDebugVersion() {
        return BaseApplication.enabled;
    }
}
