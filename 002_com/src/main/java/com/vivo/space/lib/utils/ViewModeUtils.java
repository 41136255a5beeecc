package com.vivo.space.lib.utils;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * View night mode and context-alive work under the names these screens call; both are
 * LibExtendHelper's.
 */
public final class ViewModeUtils {

    private ViewModeUtils() {
    }

    public static void setMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static void applyMode(int state, View view) {
        LibExtendHelper.setViewNightMode(state, view);
    }

    public static <R> void execute(Context context, Function0<? extends R> action) {
        LibExtendHelper.invokeIfContextAlive(context, action);
    }
}
