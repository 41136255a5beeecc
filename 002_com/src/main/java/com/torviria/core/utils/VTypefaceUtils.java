package com.torviria.core.utils;

import android.graphics.Typeface;
import android.os.Build;

/** Typefaces by the widget weight scale, where 55 is medium and 75 bold (weight x 10). */
public final class VTypefaceUtils {
    private VTypefaceUtils() {
    }

    /**
     * @param followSystemFont true takes the system's default family (the font the user chose),
     *                         false the plain sans-serif family
     */
    public static Typeface getCurrentTypeface(int weight, boolean followSystemFont) {
        Typeface family = followSystemFont ? Typeface.DEFAULT : Typeface.SANS_SERIF;
        int w = Math.max(1, Math.min(weight * 10, 1000));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Typeface.create(family, w, false);
        }
        return Typeface.create(family, w >= 600 ? Typeface.BOLD : Typeface.NORMAL);
    }
}
