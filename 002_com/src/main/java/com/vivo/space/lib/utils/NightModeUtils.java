/*
 * Answers night-mode questions and applies view and web view modes by forwarding everything to
 * LibExtendHelper or ThemeUtils. For a context, the answer comes from LibExtendHelper's own check,
 * while for a Configuration the uiMode bits are read through ThemeUtils.isNightConfig. Each
 * view-mode alias reaches the same LibExtendHelper.setViewNightMode call, so the name chosen has
 * no effect on the result.
 */
package com.vivo.space.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;

/**
 * Night-mode helpers under the names the screens call; the work is LibExtendHelper's.
 */
public final class NightModeUtils {

    /**
     * The night-mode state handed to a view when the caller gives none of its own.
     */
    public static int sNightModeState = LibExtendHelper.MODE_DEFAULT;

    private NightModeUtils() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    /**
     * Only the configuration's night bits are read, so it can differ from isNightMode(Context)
     * when LibExtendHelper's context check takes more into account.
     */
    public static boolean isNightMode(Configuration configuration) {
        return ThemeUtils.isNightConfig(configuration);
    }

    /**
     * Uses the same LibExtendHelper call as ThemeUtils.applyWebViewTheme and
     * DarkModeUtils.applyWebViewDarkMode.
     */
    public static void refreshWebViewTheme(CommonWebView webView) {
        LibExtendHelper.setWebViewForceDark(webView);
    }

    public static void applyNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setViewNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    /**
     * The force-dark names do the same per-view night-mode call as setNightMode.
     */
    public static void applyForceDarkMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setForceDarkMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }
}
