package com.torviria.core.utils;

import android.graphics.Color;

/** Colour arithmetic. */
public final class VColorUtils {
    private VColorUtils() {
    }

    /** The colour's grey level, 0 to 255, by the usual luma weights. */
    public static double getColorGray(int color) {
        return Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114;
    }
}
