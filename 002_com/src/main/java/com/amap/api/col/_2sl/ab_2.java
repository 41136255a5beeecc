package com.amap.api.col._2sl;

import com.vivo.space.lib.utils.LogUtils;

// Outlined log calls of the app (not part of the map library).
public final class ab_2 {
    private ab_2() {
    }

    public static void f(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void m(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void h(String tag, String msg) {
        LogUtils.error(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        LogUtils.errorWithThrowable(tag, msg, tr);
    }
}
