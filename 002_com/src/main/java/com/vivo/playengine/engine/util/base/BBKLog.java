/*
 * Hands every line to android.util.Log under the caller's tag, passing each message through
 * String.valueOf so a null message prints as the text "null" instead of failing. Info, warning and
 * error lines go out unconditionally; only the three debug forms ask Log.isLoggable first.
 */
package com.vivo.playengine.engine.util.base;

import android.util.Log;

/** The play engine's log: android.util.Log, debug lines only where the tag is loggable. */
public final class BBKLog {
    private BBKLog() {
    }

    public static void d(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg), tr);
    }

    /** A debug line built from format (%s placeholders) and args. */
    public static void d(String tag, String format, Object... args) {
        // The loggable check comes before String.format, so a debug line that is not logged is
        // never formatted, and a format that does not fit its args only throws when the line is
        // actually logged.
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.format(format, args));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void printStackTrace(Throwable tr) {
        // Writes the whole stack trace as one warning line under the fixed tag "BBKLog", not under
        // a caller's tag.
        Log.w("BBKLog", Log.getStackTraceString(tr));
    }
}
