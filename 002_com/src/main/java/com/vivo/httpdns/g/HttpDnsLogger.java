package com.vivo.httpdns.g;

import android.util.Log;

/** The HTTP DNS library's log: android.util.Log, verbose and debug lines only where the tag is loggable. */
public final class HttpDnsLogger {
    /** Whether request details are logged: on when the library's "HttpDns" tag is loggable at debug level. */
    public static final boolean isDebug = Log.isLoggable("HttpDns", Log.DEBUG);
    /** Packet-capture debugging (TLS accepting any certificate); nothing in this app turns it on. */
    public static boolean isPackCap = false;

    private HttpDnsLogger() {
    }

    public static void verbose(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.VERBOSE)) {
            return;
        }
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        if (!Log.isLoggable(tag, Log.VERBOSE)) {
            return;
        }
        Log.v(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (!Log.isLoggable(tag, Log.DEBUG)) {
            return;
        }
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
