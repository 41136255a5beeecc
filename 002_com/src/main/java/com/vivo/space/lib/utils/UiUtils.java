package com.vivo.space.lib.utils;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * View helpers under the names these screens call; night mode is LibExtendHelper's.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of the view.
     */
    public static void setVisibility(int visibility, View view) {
        ViewUtils.setVisible(visibility, view);
    }

    /**
     * Sets the system night mode of one view (0 keeps it as drawn).
     */
    public static void applyTextStyle(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static <R> void runIfContextAlive(Context context, Function0<? extends R> action) {
        LibExtendHelper.invokeIfContextAlive(context, action);
    }
}
