package com.vivo.ic;

/** The base library's short log calls, written through VLog. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        VLog.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        VLog.i(tag, msg);
    }
}
