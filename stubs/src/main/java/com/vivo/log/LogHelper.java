package com.vivo.log;

import android.util.Log;

/**
 * Stand-in for the maker's log library (no registry serves it): log(tag, message) writes a debug
 * line to the Android log.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
