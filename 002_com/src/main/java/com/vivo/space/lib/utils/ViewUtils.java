package com.vivo.space.lib.utils;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * View helpers under the names the screens call; night mode is LibExtendHelper's.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    /**
     * Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of the view.
     */
    public static void setVisible(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Runs the action only while the context (an activity) is still alive.
     */
    public static <R> void executeWithContext(Context context, Function0<? extends R> action) {
        LibExtendHelper.invokeIfContextAlive(context, action);
    }

    public static void setNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setTextFont(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setViewMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyNightMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyViewMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setNightModeType(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void setViewStyle(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }
}
