package com.vivo.space.utils;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * The server's colour strings ("#RRGGBB", "#AARRGGBB" or a colour name) for views that fall back
 * to their own colour when the string is missing or malformed.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** True when the string is set and Color.parseColor reads it. */
    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The colour the string names; check it with isValidColor first. */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
