package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's logger registry (no registry serves that SDK): b(context,
 * logger) installs the logger that the other stand-in calls write to.
 */
public final class c_2 {
    private static volatile gw.a_2 logger;

    private c_2() {
    }

    public static void b(Context context, gw.a_2 newLogger) {
        logger = newLogger;
    }

    static void log(String message) {
        gw.a_2 current = logger;
        if (current != null) {
            current.a(message);
        }
    }
}
