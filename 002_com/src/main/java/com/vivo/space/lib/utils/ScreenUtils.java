package com.vivo.space.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.space.lib.base.BaseApplication;

/**
 * Screen sizes in pixels, from the display metrics of the given context (the application's when
 * none is given).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(BaseApplication.getInstance());
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(BaseApplication.getInstance());
    }

    /**
     * The full width of the display, system bars included.
     */
    public static int getRealScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight() {
        return AppInfoUtils.getStatusBarHeight(BaseApplication.getInstance());
    }

    public static int getOrientation() {
        return AppInfoUtils.getOrientation();
    }

    /**
     * Whether the forum's question (feedback) entry is offered. The program's other send-post
     * panel (AbsSendPostDialogFragment) offers it on every device, so it is on.
     */
    public static boolean isFeedbackEnabled() {
        return true;
    }
}
