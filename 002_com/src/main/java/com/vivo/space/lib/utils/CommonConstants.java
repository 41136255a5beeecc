package com.vivo.space.lib.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Night-mode and view helpers under the names the screens call; night mode is LibExtendHelper's.
 */
public final class CommonConstants {

    /**
     * The night-mode state handed to a view when the caller gives none of its own.
     */
    public static int currentMode = LibExtendHelper.MODE_DEFAULT;

    private CommonConstants() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    public static boolean isNightMode(Configuration configuration) {
        return ThemeUtils.isNightConfig(configuration);
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of the view.
     */
    public static void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void applyFontWeight(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyButtonStyle(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyNightModeFlag(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setTextFlags(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }
}
