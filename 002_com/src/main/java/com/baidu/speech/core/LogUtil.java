/*
 * Sends the speech engine's debug messages to the Android log under one fixed tag.
 */
package com.baidu.speech.core;

import android.util.Log;

/** The speech engine's debug log. */
public final class LogUtil {
    private static final String TAG = "BDSpeech";

    private LogUtil() {
    }

    public static void log_d(String msg) {
        Log.d(TAG, msg);
    }
}
