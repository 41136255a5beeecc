package com.vivo.videoeditorsdk.deprecated;

import android.util.Log;

/** Debug lines built from a started text and a value, written when the tag is loggable at DEBUG. */
public final class DebugLog {
    private DebugLog() {
    }

    private static void write(String tag, String text) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, text);
        }
    }

    public static void log(StringBuilder text, int value, String tag) {
        write(tag, text.append(value).toString());
    }

    public static void logValue(StringBuilder text, float value, String tag) {
        write(tag, text.append(value).toString());
    }

    public static void appendAndLog(StringBuilder text, int value, String tag) {
        write(tag, text.append(value).toString());
    }

    public static void appendAndLog(StringBuilder text, long value, String tag) {
        write(tag, text.append(value).toString());
    }
}
