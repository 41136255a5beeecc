package com.torviria.core.utils;

import android.content.Context;

/**
 * Resources of the system's global theme (package "vivo" and "android"): a widget takes the
 * themed resource while a global theme is applied and its own otherwise.
 */
public final class VGlobalThemeUtils {
    private static final String THEME_PACKAGE = "vivo";

    private VGlobalThemeUtils() {
    }

    /** A global theme is applied when the system's theme package holds the themed resources. */
    public static boolean isApplyGlobalTheme(Context context) {
        return context != null
                && context.getResources().getIdentifier("vigour_text_color_primary_light", "color", THEME_PACKAGE) != 0;
    }

    public static int getGlobalIdentifier(Context context, String name, String type, String packageName) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, packageName);
    }

    /** The themed color of that name, else resId. */
    public static int getGlobalIdentifier(Context context, int resId, boolean followTheme, String name) {
        return getGlobalIdentifier(context, resId, followTheme, name, "color", THEME_PACKAGE);
    }

    /** With followTheme and a global theme applied, the themed resource of that name; else resId. */
    public static int getGlobalIdentifier(Context context, int resId, boolean followTheme, String name, String type, String packageName) {
        if (followTheme && isApplyGlobalTheme(context)) {
            int id = getGlobalIdentifier(context, name, type, packageName);
            if (VResUtils.isAvailableResId(id)) {
                return id;
            }
        }
        return resId;
    }
}
