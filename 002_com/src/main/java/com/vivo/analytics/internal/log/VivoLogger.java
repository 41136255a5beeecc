package com.vivo.analytics.internal.log;

import android.util.Log;

/** The report library's log; debug and verbose output follow the VivoTracker tag's log level. */
public final class VivoLogger {
    private static final String TAG = "VivoTracker";
    public static volatile boolean debugEnabled = Log.isLoggable(TAG, Log.DEBUG);
    public static volatile boolean verboseEnabled = Log.isLoggable(TAG, Log.VERBOSE);

    private VivoLogger() {
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(TAG, tag + ": " + msg);
        }
    }
}
