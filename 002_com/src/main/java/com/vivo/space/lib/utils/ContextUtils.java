package com.vivo.space.lib.utils;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/**
 * Night mode of a context, and work that runs only while its activity is alive; both are
 * LibExtendHelper's.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isNightMode(Context context) {
        return LibExtendHelper.isContextNightMode(context);
    }

    public static <R> void invokeIfContextAlive(Context context, Function0<? extends R> action) {
        LibExtendHelper.invokeIfContextAlive(context, action);
    }

    public static <R> void runIfAlive(Context context, Function0<? extends R> action) {
        invokeIfContextAlive(context, action);
    }
}
