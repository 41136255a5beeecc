package com.vivo.ic;

import android.content.Context;

/** The base library's start: the application context and the log tag prefix its parts use. */
public final class BaseLib {
    private static Context sContext;
    private static String sTagPrefix = "";
    private static volatile boolean sFullLog;

    private BaseLib() {
    }

    public static void init(Context context, String tagPrefix) {
        if (context == null) {
            throw new RuntimeException("BaseLib init failed because context null !!!");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sTagPrefix = tagPrefix == null ? "" : tagPrefix;
    }

    public static Context getContext() {
        return sContext;
    }

    static String getTagPrefix() {
        return sTagPrefix;
    }

    /** Writes every debug and verbose log line from now on. */
    public static void fullLog() {
        sFullLog = true;
    }

    static boolean isFullLog() {
        return sFullLog;
    }
}
