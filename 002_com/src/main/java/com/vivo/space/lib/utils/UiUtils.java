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
     * True when a page shows its light-gray background rather than plain white: in day mode. At
     * night the white background, which turns dark with the theme, is used.
     */
    public static boolean isGrayBackgroundMode(Context context) {
        return !isNightMode(context);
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
