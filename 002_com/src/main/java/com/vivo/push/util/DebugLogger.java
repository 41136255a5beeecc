package com.vivo.push.util;

import android.util.Log;

/** Debug trace of the push library, under the library's log tag. */
public final class DebugLogger {

    private static final String TAG = "VivoPush";

    private DebugLogger() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
