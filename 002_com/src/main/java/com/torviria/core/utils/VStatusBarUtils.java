/*
 * The framework dimension is looked up by name at run time because it isn't in the public
 * android.R class.
 */
package com.torviria.core.utils;

import android.content.Context;

/** The status bar's height, from the framework's dimension. */
public final class VStatusBarUtils {
    private VStatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing dimension gives id 0, and 24dp is used instead.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : VPixelUtils.dp2Px(context, 24);
    }
}
