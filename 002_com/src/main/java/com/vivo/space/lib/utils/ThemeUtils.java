/*
 * Settles night mode from a Configuration by its uiMode bits and forwards context, colour, view
 * and web view work to LibExtendHelper. Every per-view alias passes through setViewNightMode, so
 * the state argument reaches LibExtendHelper.setViewNightMode unchanged whichever name is called.
 * NightModeUtils, DarkModeUtils and CommonConstants use isNightConfig for their Configuration
 * checks.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;

/**
 * Night-mode helpers under the names the screens call; the work is LibExtendHelper's.
 */
public final class ThemeUtils {

    /**
     * The night-mode state handed to a view when the caller gives none of its own.
     */
    public static int themeMode = LibExtendHelper.MODE_DEFAULT;

    private ThemeUtils() {
    }

    /**
     * A context is judged by LibExtendHelper, not by reading its configuration here; isDarkMode
     * and isDarkTheme give the same answer.
     */
    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isNightMode(context);
    }

    /**
     * True when the configuration is in night mode.
     */
    public static boolean isNightConfig(Configuration configuration) {
        // The mask keeps only the two night bits of uiMode. For example, uiMode 0x21 (normal type,
        // night yes) masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so the result is
        // true. An undefined value of 0 or night-no of 0x10 gives false.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * isNightModeConfig, getNightModeFromConfig and h all return isNightConfig's answer unchanged.
     */
    public static boolean isNightModeConfig(Configuration configuration) {
        return isNightConfig(configuration);
    }

    public static boolean getNightModeFromConfig(Configuration configuration) {
        return isNightConfig(configuration);
    }

    public static boolean h(Configuration configuration) {
        return isNightConfig(configuration);
    }

    /**
     * The colour is read by LibExtendHelper for the given context.
     */
    public static int getThemeColor(Context context) {
        return LibExtendHelper.getThemeColor(context);
    }

    /**
     * Sets the system night mode of one view (0 keeps the view as drawn, whatever the theme).
     */
    public static void setViewNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    /**
     * These aliases add nothing of their own: each passes state and view straight to
     * setViewNightMode.
     */
    public static void applyNightMode(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setNightMode(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setNightModeType(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setForceDark(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setForceDarkMode(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void applyForceDark(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setViewThemeMode(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void applyTheme(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setFontStyle(int state, View view) {
        setViewNightMode(state, view);
    }

    public static void setViewTopPadding(int state, View view) {
        setViewNightMode(state, view);
    }

    /**
     * Lets LibExtendHelper set force-dark on the web view, with no state argument.
     */
    public static void applyWebViewTheme(CommonWebView webView) {
        LibExtendHelper.setWebViewForceDark(webView);
    }
}
