/*
 * Converts by multiplying or dividing by density, or by scaledDensity for sp, and rounds by adding
 * 0.5 before truncating to int.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp, sp and px conversions, by a context's display metrics or, without one, the system's.
 */
public final class VPixelUtils {
    private VPixelUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context uses the system resources, which carry no per-app or per-activity
        // configuration.
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2Px(float dp) {
        return dp2Px(null, dp);
    }

    public static int dp2Px(Context context, float dp) {
        // For example, 10.3 dp at density 2.75 is 28.325 + 0.5 = 28.825, which truncates to 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int px2dp(float px) {
        return px2dp(null, px);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so the same sp value gives more pixels at
        // larger font settings.
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }
}
