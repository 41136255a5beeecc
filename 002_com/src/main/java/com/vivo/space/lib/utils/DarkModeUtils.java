package com.vivo.space.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;

/**
 * Dark-mode helpers under the names the screens call; the work is LibExtendHelper's.
 */
public final class DarkModeUtils {

    /**
     * The night-mode state handed to a view when the caller gives none of its own.
     */
    public static int darkModeState = LibExtendHelper.MODE_DEFAULT;

    private DarkModeUtils() {
    }

    public static boolean isDarkMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    public static boolean isDarkMode(Configuration configuration) {
        return ThemeUtils.isNightConfig(configuration);
    }

    public static boolean isNightMode(Context context) {
        return isDarkMode(context);
    }

    /**
     * Reads the configuration of the context itself, whatever the app theme says.
     */
    public static boolean isSystemNightMode(Context context) {
        return ThemeUtils.isNightConfig(context.getResources().getConfiguration());
    }

    public static boolean isDarkModeNoSdkCheck(Context context) {
        return isSystemNightMode(context);
    }

    public static boolean isNightModeEnabled(Activity activity) {
        return isDarkMode(activity);
    }

    public static boolean isLightTheme(Activity activity) {
        return !isDarkMode(activity);
    }

    public static void applyWebViewDarkMode(CommonWebView webView) {
        LibExtendHelper.setWebViewForceDark(webView);
    }

    public static void setNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyDarkModel(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }
}
