package com.vivo.push.util;

import android.util.Log;

/** Log of the push library. Reported failures carry the push error code in the log line. */
public final class LogUtil {

    private static final String TAG = "VivoPush";

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    /** Records a push failure under its error code (8101: a request payload could not be built). */
    public static void report(int code, String msg) {
        Log.e(TAG, "push error " + code + ": " + msg);
    }
}
