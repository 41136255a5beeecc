/*
 * Forwards each short-named call to AccountLog at the matching level, d to debug, i to info, w to
 * warn and e to error, passing tag, message and any throwable unchanged; the private constructor
 * keeps it static-only.
 */
package com.evmerel.account.base.utils;

import com.evmerel.account.base.AccountLog;

/** Short-named log calls of the account SDK. */
public final class VALog {
    private VALog() {
    }

    public static void d(String tag, String msg) {
        AccountLog.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        AccountLog.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        AccountLog.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        AccountLog.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        AccountLog.error(tag, msg, tr);
    }
}
