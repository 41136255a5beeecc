package com.vivo.space.lib.utils.navigation;

import android.content.Context;

/**
 * The height of the system navigation bar, 0 when the system gives none.
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
