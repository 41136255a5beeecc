/*
 * Static log shortcuts that forward tag and message unchanged to LogUtils; several share a level,
 * as c and d both log at debug and g and i both at error with a throwable.
 */
package com.amap.api.col._2sl;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log calls of the app (not part of the map library).
public final class p1 {
    private p1() {
    }

    public static void c(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void m(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void f(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void g(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }

    /**
     * Unlike g and i, this sends the throwable at debug level, not error.
     */
    public static void l(String tag, String msg, Throwable tr) {
        LogUtils.debugWithThrowable(tag, msg, tr);
    }
}
