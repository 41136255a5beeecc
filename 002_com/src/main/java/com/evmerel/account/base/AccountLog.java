/*
 * Routes the account SDK's log calls to the app's logger and puts one prefix on every tag, so the
 * SDK's lines can be filtered together. Each level maps to one logger method.
 */
package com.evmerel.account.base;

import com.vivo.space.lib.utils.LogUtils;

/** Log calls of the account SDK, under the "AccountSDK." tag prefix. */
public final class AccountLog {
    private static final String PREFIX = "AccountSDK.";

    private AccountLog() {
    }

    public static void verbose(String tag, String msg) {
        LogUtils.verbose(PREFIX + tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.warn(PREFIX + tag, msg);
    }

    /**
     * Another name for warn; both reach the same logger level.
     */
    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(PREFIX + tag, msg);
    }

    /**
     * Logs with an empty message, so the prefixed tag and the throwable are all the entry carries.
     */
    public static void error(String tag, Throwable tr) {
        LogUtils.errorWithThrowable(PREFIX + tag, "", tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(PREFIX + tag, msg, tr);
    }
}
