package com.vivo.space.appwidget;

import android.content.Context;

import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * Whether a context draws in night mode, for the widgets and their shop cards.
 */
public final class DarkModeUtils {

    private DarkModeUtils() {
    }

    public static boolean isDarkMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }
}
