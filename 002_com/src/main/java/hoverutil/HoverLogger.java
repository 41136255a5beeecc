package hoverutil;

import android.util.Log;

/**
 * Log of the hover effect, under one tag.
 */
public final class HoverLogger {
    private static final String TAG = "HoverEffect";

    private HoverLogger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
